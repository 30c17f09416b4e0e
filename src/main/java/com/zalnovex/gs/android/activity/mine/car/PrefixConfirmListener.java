package com.zalnovex.gs.android.activity.mine.car;

import android.app.Dialog;
import android.view.View;

/**
 * 车辆信息提交按钮 监听器
 */
class PrefixConfirmListener implements View.OnClickListener {
	private final Dialog dialog;
	final MyCarInfoActivity activity;

	PrefixConfirmListener(MyCarInfoActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		try {
			// Same as the add screen, but the text goes to plateTypeButton and into currentPlate,
			// which the save sends. Errors are only logged.
			activity.plateTypeButton.setText(activity.prefixNames[activity.prefixIndex] + activity.suffixNames[activity.suffixIndex]);
			activity.currentPlate.setPrefix(activity.prefixNames[activity.prefixIndex]);
			activity.currentPlate.setInfix(activity.suffixNames[activity.suffixIndex]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialog.dismiss();
	}
}
