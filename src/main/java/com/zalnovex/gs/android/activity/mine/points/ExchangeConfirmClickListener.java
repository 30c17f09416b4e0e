/*
 * Confirm button of MyExchangeInfoActivity's exchange dialog: it starts the exchange first, which
 * shows its own loading dialog, and then dismisses this confirmation dialog.
 */
package com.zalnovex.gs.android.activity.mine.points;

import android.app.Dialog;
import android.view.View;

class ExchangeConfirmClickListener implements View.OnClickListener {
	final MyExchangeInfoActivity activity;
	private final Dialog dialog;

	ExchangeConfirmClickListener(MyExchangeInfoActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.exchangePoints();
		dialog.dismiss();
	}
}
