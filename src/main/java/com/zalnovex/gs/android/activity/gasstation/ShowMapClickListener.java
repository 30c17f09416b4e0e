/*
 * Forwards a tap on the map button to activity.toMap with the tapped view; the listener holds no
 * state beyond the activity.
 */
package com.zalnovex.gs.android.activity.gasstation;

import android.view.View;

/**
 * The map button: the stations on the map (StationMapActivity).
 */
class ShowMapClickListener implements View.OnClickListener {
	final NearStationListActivity activity;

	ShowMapClickListener(NearStationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.toMap(view);
	}
}
