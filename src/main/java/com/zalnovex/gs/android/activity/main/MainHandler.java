/*
 * Handles two message codes for MainActivity. Code 487 shows a no-network confirm dialog when
 * connectivity is missing. Code 486 compares the installed version code with msg.arg1, which
 * ServerVersionFetcher fills from the server, and asks the activity for its update dialog when the
 * two differ.
 */
package com.zalnovex.gs.android.activity.main;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Handler;
import android.os.Message;

import app.util.AppUtils;
import util.NetworkUtils;

import com.zalnovex.gs.android.R;

class MainHandler extends Handler {
	final MainActivity activity;

	MainHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 487:
			if (!NetworkUtils.isNetworkAvailable(activity)) {
				ReturnToSettingsClickListener listener = new ReturnToSettingsClickListener(
						this);
				// Stored on the activity so that ReturnToSettingsClickListener can dismiss it
				// before it opens settings.
				activity.dialog = AppUtils.showConfirmDialog(activity,
						activity.getString(R.string.no_network), null, listener);
			}
			break;
		case 486:
			PackageManager manager = activity.getPackageManager();
			try {
				PackageInfo info = manager.getPackageInfo(
						activity.getPackageName(), 0);
				if (info.versionCode != msg.arg1) {
					activity.showUpdateDialog();
				}
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
}
