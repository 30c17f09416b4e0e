/*
 * Cancel button of the plate number dialog, bound to the single dialog passed in; each dialog
 * needs its own instance.
 */
package com.zalnovex.gs.android.activity.mine.car;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭 dialog 监听器
 */
class PlateNumberCancelListener implements View.OnClickListener {

	private final Dialog dialog;
	final MyCarInfoActivity activity;

	PlateNumberCancelListener(MyCarInfoActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		// Closes the dialog only, with no other state changed.
		dialog.dismiss();
	}
}
