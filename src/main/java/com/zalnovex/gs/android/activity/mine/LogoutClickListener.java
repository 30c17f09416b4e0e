/*
 * Logs the user out by clearing the member entry and resetting the token to a fixed default
 * string, both in the in-memory userInfo map and in the saved preferences. It then closes the
 * dialog and the settings screen.
 */
package com.zalnovex.gs.android.activity.mine;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.zalnovex.gs.android.GsApp;

class LogoutClickListener implements View.OnClickListener
{

    final SettingActivity activity;
    private final Dialog dialog;
    
    LogoutClickListener( SettingActivity activity, Dialog dialog )
    {
        this.activity = activity;
        this.dialog = dialog;
    }

	@Override
	public void onClick(View view) {
		GsApp.getInstance().userInfo.put("member", null);
		GsApp.getInstance().userInfo.put("token", "YOUR_DEFAULT_TOKEN");
		SharedPreferences.Editor edit = GsApp.getInstance().preferences.edit();
		edit.putString("member", null);
		edit.putString("token", "YOUR_DEFAULT_TOKEN");
		// commit writes synchronously, so the cleared values are stored before the activity
		// finishes.
		edit.commit();
		dialog.dismiss();
		activity.finish();
	}

}
