package com.zalnovex.gs.android.activity.main;

import android.view.View;
import android.widget.PopupWindow;

/**
 * <p>
 * 关闭弹出窗
 * </p>
 * 
 */
class PopupDismissListener implements View.OnClickListener {
	private final PopupWindow window;
	final HomeFragment fragment;

	PopupDismissListener(HomeFragment fragment, PopupWindow window) {
		this.fragment = fragment;
		this.window = window;
	}

	/**
	 * Only dismisses the popup; the fragment is not read here.
	 */
	@Override
	public void onClick(View v) {
		window.dismiss();
	}

}
