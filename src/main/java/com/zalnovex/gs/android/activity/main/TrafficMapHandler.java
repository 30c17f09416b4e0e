package com.zalnovex.gs.android.activity.main;

import android.os.Handler;
import android.os.Message;

class TrafficMapHandler extends Handler {

	final TrafficMapActivity activity;

	TrafficMapHandler(TrafficMapActivity activity) {
		this.activity = activity;
	}

	/**
	 * No message code is handled here; every message is ignored.
	 */
	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		default:
			break;
		}
	}

}
