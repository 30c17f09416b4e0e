/*
 * Click handler that closes the dialog passed to its constructor and does nothing else;
 * MineFragment sets it on the dialog's second button.
 */
package com.zalnovex.gs.android.activity.main;

import android.app.Dialog;
import android.view.View;

class MineDialogDismissListener implements View.OnClickListener {
	final MineFragment fragment;
	private final Dialog dialog;

	MineDialogDismissListener(MineFragment fragment, Dialog dialog) {
	    this.fragment = fragment;
	    this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
	    dialog.dismiss();
	}
}
