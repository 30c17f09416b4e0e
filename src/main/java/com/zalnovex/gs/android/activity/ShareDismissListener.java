/*
 * Puts the owner activity's window back to full opacity whenever the share popup closes, undoing
 * showShare's 0.5 dimming.
 */
package com.zalnovex.gs.android.activity;

import android.widget.PopupWindow;

import app.util.AppUtils;

class ShareDismissListener implements PopupWindow.OnDismissListener {
	final ShareAty owner;
	  ShareDismissListener(ShareAty owner) {
		this.owner=owner;
	}
	@Override
	public void onDismiss() {
		AppUtils.setWindowAlpha(this.owner, 1.0f);
	}
}
