/*
 * Toggles activity.sortPopup from the tapped button: a tap while it shows closes it; otherwise the
 * window alpha first drops to 0.7 and the popup then opens below that same button.
 */
package com.zalnovex.gs.android.activity.gasstation;

import android.view.View;

/**
 * Opens or closes the sort list under its button; the screen dims while it shows.
 */
class SortButtonClickListener implements View.OnClickListener {
	final NearStationListActivity activity;

	SortButtonClickListener(NearStationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.sortPopup.isShowing()) {
			activity.sortPopup.dismiss();
		} else {
			activity.setWindowAlpha(0.7f);
			activity.sortPopup.showAsDropDown(view);
		}
	}
}
