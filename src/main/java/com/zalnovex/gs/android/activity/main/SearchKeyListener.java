/*
 * Routes Enter in the search box to SearchActivity.onClick with the search button's view, as if
 * that button had been tapped.
 */
package com.zalnovex.gs.android.activity.main;

import android.view.KeyEvent;
import android.view.View;

import com.zalnovex.gs.android.R;

/**
 * 搜索框回车键: 与点击搜索按钮相同
 */
class SearchKeyListener implements View.OnKeyListener {

	final SearchActivity activity;

	SearchKeyListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_ENTER) {
			return false;
		}
		// Down and up are both consumed, but only the up event searches, so there is one search
		// per press.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			activity.onClick(activity.findViewById(R.id.btn_search));
		}
		return true;
	}
}
