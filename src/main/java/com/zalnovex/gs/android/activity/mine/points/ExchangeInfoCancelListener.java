/*
 * Cancel button of MyExchangeInfoActivity's exchange confirmation dialog; it only dismisses the
 * dialog, so no exchange request is sent.
 */
package com.zalnovex.gs.android.activity.mine.points;

import android.app.Dialog;
import android.view.View;

class ExchangeInfoCancelListener implements View.OnClickListener {
	final MyExchangeInfoActivity activity;
	private final Dialog dialog;

	ExchangeInfoCancelListener(MyExchangeInfoActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
