/*
 * Switches the near-station list into search mode when its search entry is tapped.
 */
package com.zalnovex.gs.android.activity.gasstation;

import android.view.View;

/**
 * The search entry of the normal list: it gives way to the search box, as a "turn" of 33 opens it.
 */
class CancelSearchClickListener implements View.OnClickListener {
	final NearStationListActivity activity;

	CancelSearchClickListener(NearStationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.turnType = 33;
		view.setVisibility(View.GONE);
		activity.searchEditText.setVisibility(View.VISIBLE);
		activity.searchButton.setVisibility(View.VISIBLE);
		// Pull-to-refresh and load-more are turned off while the search box is shown.
		activity.stationList.setPullRefreshEnable(false);
		activity.stationList.setPullLoadEnable(false);
		// Focus moves to the box so typing goes straight in.
		activity.searchEditText.requestFocus();
	}
}
