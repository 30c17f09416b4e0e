/*
 * Opens the points-exchange confirmation dialog when the exchange button on MyExchangeInfoActivity
 * is tapped.
 */
package com.zalnovex.gs.android.activity.mine.points;

import android.view.View;

class ExchangeInfoClickListener implements View.OnClickListener {
	final MyExchangeInfoActivity activity;

	ExchangeInfoClickListener(MyExchangeInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showExchangeDialog();
	}
}
