/*
 * Sets the activity window alpha back to 1 whenever the grade popup closes, however it was closed,
 * so the dimming does not outlast the popup.
 */
package com.zalnovex.gs.android.activity.gasstation;

import android.widget.PopupWindow;

/**
 * Undoes the dimming of OilButtonClickListener.
 */
class OilPopupDismissListener implements PopupWindow.OnDismissListener {
	final NearStationListActivity activity;

	OilPopupDismissListener(NearStationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.setWindowAlpha(1f);
	}
}
