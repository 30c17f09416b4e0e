/*
 * Shows one discount entry passed in the intent under "discovery": a cover image, title, summary
 * and an HTML body in a WebView. onCreate reads the extra and injects the annotated views before
 * fillContent runs, because fillContent uses both.
 */
package com.zalnovex.gs.android.activity.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.Discovery;

import app.imageloader.ImageCarouselLoader;

public class DiscountActivity extends Activity {
    private ImageCarouselLoader carouselLoader;

    @ViewInject(R.id.discount_carousel)
    private ImageView coverImage;

    @ViewInject(R.id.discount_title)
    private TextView titleView;

    @ViewInject(R.id.discount_summary)
    private TextView summaryView;

    @ViewInject(R.id.discount_content)
    private WebView webView;

    private Discovery discovery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);
        discovery = (Discovery) getIntent().getSerializableExtra("discovery");
        // ViewUtils fills the @ViewInject fields by looking up views in the layout, so it must
        // come after setContentView.
        ViewUtils.inject(this);
        fillContent();
    }

    private void fillContent() {
        carouselLoader = new ImageCarouselLoader();
        carouselLoader.displayImage(coverImage, discovery.getCarousel(), R.drawable.discovery_cover_default);
        titleView.setText(discovery.getTitle());
        summaryView.setText(discovery.getSummary());
        // JavaScript is enabled and zoom is supported without on-screen controls; the
        // single-column layout at normal scale keeps the text fitted to the screen width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(false);
        // UTF-8 is set as the default encoding and passed again to loadData, so non-ASCII text in
        // the content renders correctly.
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        // The content is loaded as an HTML string, not as a URL.
        webView.loadData(discovery.getContent(),"text/html;charset=UTF-8", "UTF-8");
    }

    /**
     * Takes a View so a layout can bind it as an onClick handler; it closes this screen.
     */
    public void finish(View v) {
        finish();
    }
}
