/*
 * Confirm button of the delete dialog, bound to the one dialog passed in: it triggers the plate
 * delete on the activity and then closes that dialog.
 */
package com.zalnovex.gs.android.activity.mine.car;

import android.app.Dialog;
import android.view.View;

/**
 * 删除车辆信息
 */
class DeleteConfirmListener implements View.OnClickListener {
	private final Dialog dialog;
	final MyCarInfoActivity activity;

	DeleteConfirmListener(MyCarInfoActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		// The delete starts before the dialog closes. This is the delete confirm action.
		activity.startDeletePlate();
		dialog.dismiss();
	}
}
