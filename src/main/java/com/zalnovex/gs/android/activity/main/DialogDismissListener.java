package com.zalnovex.gs.android.activity.main;

import android.app.Dialog;
import android.view.View;

/**
 * <p>
 * 关闭对话窗
 * </p>
 * 
 */
class DialogDismissListener implements View.OnClickListener {
	private final Dialog dialog;
	final HomeFragment fragment;

	DialogDismissListener(HomeFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	/**
	 * Only closes the dialog; the fragment is not read here.
	 */
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
