/*
 * Cancel button of MyPointsActivity's insufficient-points dialog; it dismisses the dialog and
 * leaves the gift list as it is.
 */
package com.zalnovex.gs.android.activity.mine.points;

import android.app.Dialog;
import android.view.View;

class PointsDialogCancelListener implements View.OnClickListener {
	final MyPointsActivity activity;
	private final Dialog dialog;

	PointsDialogCancelListener(MyPointsActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
