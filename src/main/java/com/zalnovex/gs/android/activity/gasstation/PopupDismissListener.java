/*
 * Restores full window opacity when the report-type popup closes, undoing the dimming that
 * TypeButtonListener applies when it opens the popup.
 */
package com.zalnovex.gs.android.activity.gasstation;

import android.widget.PopupWindow;

import app.util.AppUtils;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	
	final StationSendError activity;
	
	PopupDismissListener(StationSendError activity){
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		AppUtils.setWindowAlpha(activity, 1f);
	}

}
