/*
 * Only calls the service's startDownload, which starts the separate thread that runs
 * DownloadRunnable.
 */
package com.zalnovex.gs.android.activity.version;

class DownloadThread extends Thread {

	private final DownloadBinder binder;

	DownloadThread(DownloadBinder binder) {
		super();
		this.binder = binder;
	}

	@Override
	public void run() {
		binder.service.startDownload();
	}
}
