/*
 * Click handler for a NoPasswordPayActivity dialog. Its only action is to dismiss the dialog
 * passed in, with no other change to the activity.
 */
package com.zalnovex.gs.android.activity.mine;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	final NoPasswordPayActivity activity;
	private final Dialog dialog;
	
	DialogDismissListener(NoPasswordPayActivity activity, Dialog dialog) {
		this.activity=activity;
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
