/*
 * Writes the download percent, carried in the message's what code rather than an argument, into
 * the activity's progress text.
 */
package com.zalnovex.gs.android.activity.version;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {

	private final NotificationUpdateActivity activity;

	ProgressHandler(NotificationUpdateActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressText.setText(activity.progressLabel + msg.what + "%");
	}
}
