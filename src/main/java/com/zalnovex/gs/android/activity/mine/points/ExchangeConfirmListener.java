/*
 * Confirm button of MyPointsActivity's exchange dialog: it passes the coupon id captured when the
 * dialog was built to exchangeGift, which shows a loading dialog and starts the request, then
 * dismisses the confirmation.
 */
package com.zalnovex.gs.android.activity.mine.points;

import android.app.Dialog;
import android.view.View;

class ExchangeConfirmListener implements View.OnClickListener {
	final MyPointsActivity activity;
	private final String couponId;
	private final Dialog dialog;

	ExchangeConfirmListener(MyPointsActivity activity, String id, Dialog dialog) {
		this.activity = activity;
		this.couponId = id;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.exchangeGift(couponId);
		dialog.dismiss();
	}
}
