/*
 * Maps a tapped row of the grade list to the activity's matching grade selector, then restarts the
 * station list from page one so it is fetched again.
 */
package com.zalnovex.gs.android.activity.gasstation;

import android.view.View;
import android.widget.AdapterView;

/**
 * A grade from the grade list (in the order of oilTypes) is kept, then the list reloads.
 */
class OilItemClickListener implements AdapterView.OnItemClickListener {
	final NearStationListActivity activity;

	OilItemClickListener(NearStationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions 0 to 2 have their own branches; 3 and any higher position land on the default
		// branch, selectOil98.
		switch (position) {
		case 0:
			activity.selectOil0();
			break;
		case 1:
			activity.selectOil92();
			break;
		case 2:
			activity.selectOil95();
			break;
		default:
			activity.selectOil98();
			break;
		}
		// The reload comes after the selection, so the first page is requested with the new grade.
		StationListLoader.reload(activity);
	}
}
