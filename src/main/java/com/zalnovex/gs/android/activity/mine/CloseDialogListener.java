/*
 * Click listener that dismisses the Dialog handed to its constructor and does nothing to the
 * SettingActivity it also receives.
 */
package com.zalnovex.gs.android.activity.mine;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener
{
	
	final SettingActivity activity;
    private final Dialog dialog;
    
    CloseDialogListener( SettingActivity activity, Dialog dialog )
    {
        this.activity = activity;
        this.dialog = dialog;
    }

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

}
