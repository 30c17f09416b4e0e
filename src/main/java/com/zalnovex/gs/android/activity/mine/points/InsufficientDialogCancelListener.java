/*
 * Cancel button of MyExchangeInfoActivity's insufficient-points dialog; dismissing the dialog
 * leaves the info page open so the gift details stay visible.
 */
package com.zalnovex.gs.android.activity.mine.points;

import android.app.Dialog;
import android.view.View;

class InsufficientDialogCancelListener implements View.OnClickListener {
	final MyExchangeInfoActivity activity;
	private final Dialog dialog;

	InsufficientDialogCancelListener(MyExchangeInfoActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
