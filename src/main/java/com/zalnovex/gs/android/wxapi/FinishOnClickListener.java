/*
 * Dialog click listener that closes the WXPayEntryActivity it was built with, whichever button was
 * pressed.
 */
package com.zalnovex.gs.android.wxapi;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
	final WXPayEntryActivity activity;

	FinishOnClickListener(WXPayEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
