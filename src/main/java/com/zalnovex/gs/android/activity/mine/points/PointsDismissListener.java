/*
 * Confirm button of MyPointsActivity's insufficient-points dialog; like the cancel button, it only
 * dismisses the dialog.
 */
package com.zalnovex.gs.android.activity.mine.points;

import android.app.Dialog;
import android.view.View;

class PointsDismissListener implements View.OnClickListener {
	final MyPointsActivity activity;
	private final Dialog dialog;

	PointsDismissListener(MyPointsActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
