/*
 * Handles the points page's messages on the handler's thread.
 */
package com.zalnovex.gs.android.activity.showprice;

import android.os.Handler;
import android.os.Message;

/**
 * The points page's messages: 458 shows the points won, 459 closes the page.
 */
class LotteryHandler extends Handler {
	final LotteryAcitivity activity;

	LotteryHandler(LotteryAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 458) {
			// shareText is used as a format string, and the points are cast to int before they
			// fill it.
			activity.tipText.setText(String.format(activity.shareText, (int) activity.pointsRule.getPoints()));
		} else if (msg.what == 459) {
			activity.finish();
		}
	}
}
