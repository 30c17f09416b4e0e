/*
 * Turns the version check's result codes into UI changes on SettingActivity; any other message
 * code is ignored.
 */
package com.zalnovex.gs.android.activity.mine;

import android.os.Handler;
import android.os.Message;

import com.zalnovex.gs.android.R;

import app.util.AppUtils;

class UpdateCheckHandler extends Handler
{

    final SettingActivity activity;

    UpdateCheckHandler( SettingActivity activity )
    {
        this.activity = activity;
    }

    // 788: the server reports another version code; 789: up to date or the check failed
    @Override
    public void dispatchMessage( Message message )
    {
        switch (message.what) {
            case 788:
                // activity.dialog is dismissed on both paths: before the update prompt here, and
                // after the up-to-date toast below.
                activity.dialog.dismiss();
                activity.showConfirmDialog();
                break;
            case 789:
                AppUtils.showToast(activity, R.string.lastest);
                activity.dialog.dismiss();
                break;
        }
    }
}
