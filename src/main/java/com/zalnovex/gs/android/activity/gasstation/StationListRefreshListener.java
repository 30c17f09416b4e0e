/*
 * Connects the XListView's two gestures to the station list: pull-down goes through
 * StationListLoader.reload, which resets paging first, while load more calls loadStations with
 * pageIndex as it stands.
 */
package com.zalnovex.gs.android.activity.gasstation;

import com.zalnovex.gs.android.view.hohoxlistview.XListViewListener;

/**
 * Pull to refresh reloads from the first page; load more fetches the next page.
 */
class StationListRefreshListener implements XListViewListener {
	final NearStationListActivity activity;

	StationListRefreshListener(NearStationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		StationListLoader.reload(activity);
	}

	@Override
	public void onLoadMore() {
		activity.loadStations();
	}
}
