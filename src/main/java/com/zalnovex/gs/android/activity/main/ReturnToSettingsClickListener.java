/*
 * Dismisses the dialog that MainHandler stored on the activity, if there is one, then opens the
 * system wireless settings screen through the activity reached via the handler.
 */
package com.zalnovex.gs.android.activity.main;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class ReturnToSettingsClickListener implements View.OnClickListener {
	final MainHandler handler;

	ReturnToSettingsClickListener(MainHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		if (handler.activity.dialog != null) {
			handler.activity.dialog.dismiss();
		}
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		handler.activity.startActivity(intent);
	}
}
