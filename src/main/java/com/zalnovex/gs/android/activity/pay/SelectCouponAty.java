/*
 * Lists coupons for the station passed as "station" and returns the one tapped. initList binds the
 * adapter to the shared coupons list; each onResume loads if the user is logged in and otherwise
 * opens login for a result. LoadStationCouponsTask runs on a worker thread, SelectCouponHandler
 * fills coupons and redraws, and CouponItemClickListener hands the pick back. Pull-to-refresh
 * clears the list and loads again.
 */
package com.zalnovex.gs.android.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.ZalnovexAty;
import com.zalnovex.gs.android.activity.account.FreeLoginActivity;
import com.zalnovex.gs.android.activity.mine.mywallet.CouponAdapter;
import com.zalnovex.gs.android.view.gifview.GifView;
import com.zalnovex.gs.android.view.hohoxlistview.XListView;
import com.zalnovex.gs.android.view.hohoxlistview.XListViewListener;
import com.zalnovex.gs.model.CouponItem;
import com.zalnovex.gs.model.Station;

import java.util.ArrayList;
import java.util.List;

public class SelectCouponAty extends ZalnovexAty implements XListViewListener {
    @ViewInject(R.id.title_text)
    private TextView titleView;
    @ViewInject(R.id.couponsList)
    XListView couponList;
    @ResInject(id = R.string.coupon_list_title, type = ResType.String)
    private String titleText;
    @ResInject(id = R.string.loading_failed, type = ResType.String)
    String errorText;
    @ResInject(id = R.string.no_coupon, type = ResType.String)
    String emptyText;
    @ViewInject(R.id.empty_gif)
    GifView loadingGif;
    @ViewInject(R.id.emptyLayout)
    LinearLayout emptyLayout;
    @ViewInject(R.id.empty_text)
    TextView statusText;

    CouponAdapter couponAdapter;

    Station station;
    /**
     * The adapter holds this same list, so changes happen in place followed by
     * notifyDataSetChanged.
     */
    List<CouponItem> coupons = new ArrayList<CouponItem>();

    /**
     * Built as a field, so it binds to the Looper of the thread that constructs the activity.
     */
    Handler handler = new SelectCouponHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectcoupon);

        station = (Station) getIntent().getExtras().getSerializable("station");
        // Must follow setContentView, otherwise the annotated views are not yet in the layout.
        ViewUtils.inject(this);

        initList();
    }

    void initList() {
        titleView.setText(titleText);
        couponAdapter = new CouponAdapter(this, coupons);
        couponList.setAdapter(couponAdapter);
        // Only pull-to-refresh is enabled; onLoadMore does nothing.
        couponList.setPullLoadEnable(false);
        couponList.setXListViewListener(this);
        couponList.setOnItemClickListener(new CouponItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, including the return from login, so each visit reloads the
        // coupons.
        if (GsApp.getInstance().isLoggedIn()) {
            loadingGif.setGifImage(R.drawable.loading);
            loadCoupons();
        } else {
            // The login screen is opened for a result with request code 0, and onActivityResult
            // decides whether this screen stays.
            startActivityForResult(new Intent(this, FreeLoginActivity.class), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Android calls this before onResume. Any result but 999 (a finished login) closes the
        // screen. On 999, the following onResume does the loading.
        switch (resultCode) {
        case 999:
            break;

        default:
            finish();
            break;
        }
    }

    private void loadCoupons() {
        new Thread(new LoadStationCouponsTask(this)).start();
    }

    @Override
    public void onRefresh() {
        // Clearing and redrawing first removes old rows while the reload runs.
        coupons.clear();
        couponAdapter.notifyDataSetChanged();

        loadCoupons();
    }

    @Override
    public void onLoadMore() {
        // 优惠券没有分页机制
    }


}
