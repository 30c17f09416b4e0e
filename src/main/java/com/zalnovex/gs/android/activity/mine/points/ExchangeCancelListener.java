/*
 * Closes the exchange confirmation dialog that MyPointsActivity.showExchangeDialog attaches it to,
 * without starting any exchange request.
 */
package com.zalnovex.gs.android.activity.mine.points;

import android.app.Dialog;
import android.view.View;

class ExchangeCancelListener implements View.OnClickListener {
	final MyPointsActivity activity;
	private final Dialog dialog;

	ExchangeCancelListener(MyPointsActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
