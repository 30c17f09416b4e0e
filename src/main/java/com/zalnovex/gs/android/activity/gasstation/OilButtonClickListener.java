/*
 * Toggles activity.oilPopup from the tapped button: a tap while it shows closes it; otherwise the
 * window alpha first drops to 0.7 and the popup then opens below that same button.
 */
package com.zalnovex.gs.android.activity.gasstation;

import android.view.View;

/**
 * Opens or closes the grade list under its button; the screen dims while it shows.
 */
class OilButtonClickListener implements View.OnClickListener {
	final NearStationListActivity activity;

	OilButtonClickListener(NearStationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.oilPopup.isShowing()) {
			activity.oilPopup.dismiss();
		} else {
			activity.setWindowAlpha(0.7f);
			activity.oilPopup.showAsDropDown(view);
		}
	}
}
