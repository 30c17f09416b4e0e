/*
 * Starts NotificationUpdateActivity, sets the busy flag on the GsApp singleton, then dismisses the
 * dialog that was passed to the constructor.
 */
package com.zalnovex.gs.android.activity.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.activity.version.NotificationUpdateActivity;

class NotificationUpdateClickListener implements View.OnClickListener {
	final MainActivity activity;
	private final Dialog dialog;

	NotificationUpdateClickListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		final Intent intent = new Intent(activity,
				NotificationUpdateActivity.class);
		activity.startActivity(intent);
		// The flag lives on the shared GsApp instance, so other screens can read it after this
		// tap.
		GsApp.getInstance().busy = true;
		dialog.dismiss();
	}
}
