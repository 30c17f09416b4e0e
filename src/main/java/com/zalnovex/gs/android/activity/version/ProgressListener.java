/*
 * The string finish closes the activity; any other value must be an Integer percent, set on the
 * bar and passed to ProgressHandler for the text.
 */
package com.zalnovex.gs.android.activity.version;

class ProgressListener implements UpdateListener {

	private final NotificationUpdateActivity activity;

	ProgressListener(NotificationUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdate(Object progress) {
		if ("finish".equals(progress)) {
			activity.finish();
		} else {
			activity.progressBar.setProgress((Integer) progress);
			activity.uiHandler.sendEmptyMessage((Integer) progress);
		}
	}
}
