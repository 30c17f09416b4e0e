/*
 * After the welcome delay, on the first run of each version, opens the guide and resets stored
 * token and member values, then closes the welcome screen.
 */
package com.zalnovex.gs.android.activity.splash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.zalnovex.gs.android.GsApp;

class WelcomeHandler extends Handler {

	final WelcomeActivity activity;

	WelcomeHandler(WelcomeActivity welcomeActivity) {
		this.activity = welcomeActivity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 668:
			// The key includes the version code, for example firstRun3 for version 3, so each new
			// version counts as a first run. A missing key reads as true.
			if (GsApp.getInstance().preferences.getBoolean(
					"firstRun" + activity.getVersionCode(), true)) {
				activity.startActivity(new Intent(activity,
						FirstLaunchActivity.class));
				SharedPreferences.Editor editor = GsApp.getInstance().preferences.edit();
				editor.putString("token",
						"YOUR_DEFAULT_TOKEN");
				editor.putString("member", null);

				editor.putBoolean("firstRun" + activity.getVersionCode(),
						false);
				// commit writes synchronously, so the flag is saved before the welcome screen
				// finishes.
				editor.commit();

				GsApp.getInstance().userInfo.put("member", null);
			}
			activity.finish();
			break;
		}

	}
}
