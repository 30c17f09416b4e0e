/*
 * Click listener whose only effect is to dismiss the Dialog given at construction; onClick does
 * not touch the stored SettingActivity.
 */
package com.zalnovex.gs.android.activity.mine;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener
{

	final SettingActivity activity;
    private final Dialog dialog;
    
    DismissDialogListener( SettingActivity activity, Dialog dialog )
    {
        this.activity = activity;
        this.dialog = dialog;
    }
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
