/*
 * Each instance is bound to the single engine edit dialog passed in, so every such dialog needs
 * its own listener.
 */
package com.zalnovex.gs.android.activity.mine.car;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Cancel action of the engine edit dialog: closes it without touching the field.
 */
class EngineCancelListener implements OnClickListener {
	final MyCarInfoActivity activity;
	private final Dialog dialog;

	EngineCancelListener(MyCarInfoActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
