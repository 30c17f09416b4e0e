/*
 * Maps a tapped row of the sort list to the activity's matching sort selector, then restarts the
 * station list from page one so it is fetched again in that order.
 */
package com.zalnovex.gs.android.activity.gasstation;

import android.view.View;
import android.widget.AdapterView;

/**
 * A sort order from the sort list (in the order of sortOptions) is kept, then the list reloads.
 */
class SortItemClickListener implements AdapterView.OnItemClickListener {
	final NearStationListActivity activity;

	SortItemClickListener(NearStationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions 0 to 2 have their own branches; 3 and any higher position land on the default
		// branch, sortByRating.
		switch (position) {
		case 0:
			activity.sortByIntelligent();
			break;
		case 1:
			activity.sortByDistance();
			break;
		case 2:
			activity.sortByPrice();
			break;
		default:
			activity.sortByRating();
			break;
		}
		// The reload comes after the selection, so the first page is requested with the new sort
		// order.
		StationListLoader.reload(activity);
	}
}
