/*
 * On connect it stores the binder, marks the activity bound, attaches the progress listener and
 * only then starts the download, so the listener is in place before any progress is reported.
 */
package com.zalnovex.gs.android.activity.version;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class UpdateServiceConnection implements ServiceConnection {

	private final NotificationUpdateActivity activity;

	UpdateServiceConnection(NotificationUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.bound = false;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		activity.binder = (DownloadBinder) service;
		activity.bound = true;
		activity.binder.setListener(activity.progressListener);
		activity.binder.startDownload();
	}
}
