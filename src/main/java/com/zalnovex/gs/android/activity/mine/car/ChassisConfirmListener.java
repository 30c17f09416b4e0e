/*
 * Confirms the chassis-number edit dialog: accepted input goes into the activity's chassis field
 * and into currentPlate, and the dialog closes. Rejected input shows an error toast and leaves the
 * dialog open.
 */
package com.zalnovex.gs.android.activity.mine.car;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.zalnovex.gs.android.R;

import app.util.AppUtils;

/**
 * 车辆编辑车架号 确定 监听器
 */
class ChassisConfirmListener implements View.OnClickListener {
	private final EditText text;
	private final Dialog dialog;
	final MyCarInfoActivity activity;

	ChassisConfirmListener(MyCarInfoActivity activity, EditText text, Dialog dialog) {
		this.activity = activity;
		this.text = text;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		String input = text.getText().toString();
		// Only an empty string, which clears the number, or exactly six characters passes.
		if (input.length() == 0 || input.length() == 6) {
			activity.chassisNumberInput.setText(text.getText().toString());
			activity.currentPlate.setChassisNumber(input);
			dialog.dismiss();

		} else {
			AppUtils.showToast(activity, R.string.add_car_chassis_error);
		}
	}
}
