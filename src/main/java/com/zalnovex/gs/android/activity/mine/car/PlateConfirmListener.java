/*
 * Writes the chosen prefix and suffix, joined, onto the add screen's prefixButton and closes the
 * dialog.
 */
package com.zalnovex.gs.android.activity.mine.car;

import android.app.Dialog;
import android.view.View;

/**
 * 车辆信息提交按钮 监听器
 */
class PlateConfirmListener implements View.OnClickListener {
	private final Dialog dialog;
	final AddCarActivity activity;

	PlateConfirmListener(AddCarActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		try {
			// A null array or an out-of-range index is only logged and the dialog still closes.
			// SubmitPlateTask later splits this text by character position.
			activity.prefixButton.setText(activity.prefixNames[activity.prefixIndex] + activity.suffixNames[activity.suffixIndex]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialog.dismiss();
	}
}
