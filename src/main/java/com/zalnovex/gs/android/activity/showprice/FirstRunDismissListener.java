/*
 * Closes the window it was given when the view it is set on is clicked. The activity reference is
 * held but not read in onClick.
 */
package com.zalnovex.gs.android.activity.showprice;

import android.view.View;
import android.widget.PopupWindow;

/**
 * A tap on the first-run guide closes it.
 */
class FirstRunDismissListener implements View.OnClickListener {
	final ToShowPriceActivity activity;
	final PopupWindow window;

	FirstRunDismissListener(ToShowPriceActivity activity, PopupWindow window) {
		this.activity = activity;
		this.window = window;
	}

	@Override
	public void onClick(View view) {
		window.dismiss();
	}
}
