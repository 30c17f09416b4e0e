/*
 * Ends a recharge request on the main thread.
 */
package com.zalnovex.gs.android.activity.charge;

import android.os.Handler;
import android.os.Message;

import com.zalnovex.gs.android.R;
import app.util.AppUtils;

/**
 * 1: the recharge order exists, so WeChat pay starts; 2: the server's message, or a general one.
 */
class ChargeHandler extends Handler {
	final ChargeActivity activity;

	ChargeHandler(ChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		// The dialog closes first, whatever the outcome.
		activity.loadingDialog.dismiss();
		if (msg.what == 1) {
			activity.pay();
		} else {
			// Any value other than 1 counts as failure; the string resource is the fallback when
			// the server gave no message.
			AppUtils.showToastText(activity, activity.errorMessage != null ? activity.errorMessage
					: activity.getString(R.string.charge_order_failed));
		}
	}
}
