/*
 * Each instance is bound to the single dialog passed in, so every chassis edit dialog needs its
 * own listener.
 */
package com.zalnovex.gs.android.activity.mine.car;

import android.app.Dialog;
import android.view.View;

/**
 * 车辆编辑车牌号码 取消 监听器
 */
class ChassisCancelListener implements View.OnClickListener {
	private final Dialog dialog;
	final MyCarInfoActivity activity;

	ChassisCancelListener(MyCarInfoActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		// Closes without applying the edited text to currentPlate.
		dialog.dismiss();
	}
}
