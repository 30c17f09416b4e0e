/*
 * Splash screen that shows the welcome layout and asks its handler to choose the next step after
 * three seconds. It also supplies the version code used in first-run keys.
 */
package com.zalnovex.gs.android.activity.splash;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.zalnovex.gs.android.R;

public class WelcomeActivity extends Activity {

	Handler handler = new WelcomeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.welcome);

		// The delay is in milliseconds. 668 is the only code that WelcomeHandler acts on.
		handler.sendEmptyMessageDelayed(668, 3000);
	}

	final int getVersionCode() {
		int versionCode = 1;
		try {
			versionCode = getPackageManager().getPackageInfo(getPackageName(),
					0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// falls back to version code 1
		}
		return versionCode;
	}
}
