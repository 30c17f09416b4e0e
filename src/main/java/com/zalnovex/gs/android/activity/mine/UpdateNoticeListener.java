/*
 * Accepts the update prompt: it opens NotificationUpdateActivity, sets the app-wide busy flag and
 * closes the prompt dialog.
 */
package com.zalnovex.gs.android.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.activity.version.NotificationUpdateActivity;

class UpdateNoticeListener implements View.OnClickListener
{

	final SettingActivity activity;
    private final Dialog dialog;
    
    UpdateNoticeListener( SettingActivity activity, Dialog dialog )
    {
        this.activity = activity;
        this.dialog = dialog;
    }

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, NotificationUpdateActivity.class);
		activity.startActivity(intent);
		// The flag is set on the GsApp singleton rather than on this activity, so it outlives both
		// the dialog and this screen.
		GsApp.getInstance().busy = true;
		dialog.dismiss();
	}

}
