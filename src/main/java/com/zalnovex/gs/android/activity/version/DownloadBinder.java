/*
 * Gives a bound client control of the owning DownloadService by writing its fields directly:
 * start, cancel flag, notification dismissal and progress listener.
 */
package com.zalnovex.gs.android.activity.version;

import android.os.Binder;

public class DownloadBinder extends Binder {

	final DownloadService service;

	public DownloadBinder(DownloadService service) {
		super();
		this.service = service;
	}

	public void startDownload() {
		// Skips the restart while the service's download thread is still alive; otherwise progress
		// is reset and the notification rebuilt before the new run.
		if (service.downloadThread == null || !service.downloadThread.isAlive()) {
			service.progress = 0;
			service.showNotification();
			Thread thread = new DownloadThread(this);
			thread.start();
		}
	}

	public void cancel() {
		service.cancelled = true;
	}

	public boolean isCancelled() {
		return service.cancelled;
	}

	public void dismissNotification() {
		// Message 2 makes the service handler clear the busy flag and cancel notification 0.
		service.handler.sendEmptyMessage(2);
	}

	public void setListener(UpdateListener listener) {
		service.listener = listener;
	}

}
