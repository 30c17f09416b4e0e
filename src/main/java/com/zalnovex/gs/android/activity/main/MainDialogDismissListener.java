/*
 * Click handler that closes the dialog passed to its constructor and does nothing else.
 */
package com.zalnovex.gs.android.activity.main;

import android.app.Dialog;
import android.view.View;

class MainDialogDismissListener implements View.OnClickListener {
	final MainActivity activity;
	private final Dialog dialog;

	MainDialogDismissListener(MainActivity activity, Dialog dialog) {
	    this.activity = activity;
	    this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
	    dialog.dismiss();
	}
}
