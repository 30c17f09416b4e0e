/*
 * Confirms the plate-number edit dialog: a valid number goes to plateNumberView and to
 * currentPlate, and the dialog closes. Otherwise a toast asks for the number and the dialog stays
 * open.
 */
package com.zalnovex.gs.android.activity.mine.car;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.zalnovex.gs.android.R;

import app.util.AppUtils;

/**
 * 车辆编辑车牌号码 确定 监听器
 */
class PlateNumberConfirmListener implements View.OnClickListener {
	private final EditText text;
	private final Dialog dialog;
	final MyCarInfoActivity activity;

	PlateNumberConfirmListener(MyCarInfoActivity activity, EditText text, Dialog dialog) {
		this.activity = activity;
		this.text = text;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		String input = text.getText().toString();
		// Exactly five characters are required; unlike the chassis and engine dialogs, an empty
		// entry is rejected.
		if (input.length() == 5) {
			activity.plateNumberView.setText(text.getText().toString());
			activity.currentPlate.setPlateNumber(input);
			dialog.dismiss();
		} else {
			AppUtils.showToast(activity, R.string.add_car_input_plate_number);
		}
	}
}
