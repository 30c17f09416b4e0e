/*
 * First-launch guide that inflates one page per entry in guideLayouts, wraps each page in a
 * full-size LinearLayout, and adds it to the custom scroll view. It then attaches a page listener.
 * finish(View) closes the guide.
 */
package com.zalnovex.gs.android.activity.splash;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnovex.gs.android.R;

public class FirstLaunchActivity extends Activity {

	/**
	 * Array order is page order, and the loop runs over the array length, so adding a layout here
	 * adds a page.
	 */
	private static final int[] guideLayouts = { R.layout.first_launch_page1,
			R.layout.first_launch_page2, R.layout.first_launch_page3 };

	private LinearLayout pageLayout;
	
	private LinearLayout.LayoutParams pageLayoutParams;
	
	private DefinedScrollView pageScrollView;
	
	private LayoutInflater layoutInflater;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.first_launch);
		
		initPages();
	}

	private void initPages() {
		pageScrollView = (DefinedScrollView) findViewById(R.id.first_launch_page_scrollview);
		for (int i = 0; i < guideLayouts.length; i++) {
			pageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			layoutInflater = getLayoutInflater();
			View view = layoutInflater.inflate(guideLayouts[i], null);
			// A new wrapper is created on each pass because a view can belong to only one parent.
			pageLayout = new LinearLayout(this);
			pageLayout.addView(view, pageLayoutParams);
			pageScrollView.addView(pageLayout);
		}
		pageScrollView.setPageListener(new FirstLaunchPageListener(this));
	}
	
	/**
	 * Has the public (View) signature that an android:onClick attribute requires. It simply closes
	 * the guide.
	 */
	public void finish(View view) {
		finish();
	}
}
