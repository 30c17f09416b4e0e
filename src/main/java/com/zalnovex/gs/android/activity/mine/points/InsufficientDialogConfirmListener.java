/*
 * Holds the dialog that it closes. The activity reference is kept, but onClick uses only the
 * dialog.
 */
package com.zalnovex.gs.android.activity.mine.points;

import android.app.Dialog;
import android.view.View;

/**
 * Serves as the confirm button of the insufficient-points dialog and only closes it.
 */
class InsufficientDialogConfirmListener implements View.OnClickListener {
	final MyExchangeInfoActivity activity;
	private final Dialog dialog;

	InsufficientDialogConfirmListener(MyExchangeInfoActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Dismissing sends no request and leaves the exchange state as it was.
		dialog.dismiss();
	}
}
