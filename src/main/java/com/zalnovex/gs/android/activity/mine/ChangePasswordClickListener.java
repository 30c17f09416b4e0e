/*
 * Click handler for a dialog button in NoPasswordPayActivity: it opens ChangePayPswActivity and
 * then dismisses the dialog it was built with.
 */
package com.zalnovex.gs.android.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zalnovex.gs.android.activity.account.ChangePayPswActivity;

class ChangePasswordClickListener implements View.OnClickListener {
	final NoPasswordPayActivity activity;
	private final Dialog dialog;
	
	ChangePasswordClickListener(NoPasswordPayActivity activity, Dialog dialog) {
		this.activity=activity;
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				ChangePayPswActivity.class);
		activity.startActivity(intent);
		dialog.dismiss();
	}
}
