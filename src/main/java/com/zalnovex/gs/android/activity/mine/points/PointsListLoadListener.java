/*
 * Drives MyPointsActivity's gift paging: refresh restarts from page 0 with an empty list, and
 * load-more moves to the next page before fetching it.
 */
package com.zalnovex.gs.android.activity.mine.points;

import com.zalnovex.gs.android.view.hohoxlistview.XListViewListener;

class PointsListLoadListener implements XListViewListener {
	final MyPointsActivity activity;

	PointsListLoadListener(MyPointsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.listView.setPullLoadEnable(true);
		activity.page = 0;
		activity.gifts.clear();
		activity.adapter.notifyDataSetChanged();
		activity.loadGifts();
	}

	@Override
	public void onLoadMore() {
		// page is raised before the fetch reads it, so after two load-mores GiftFetchTask asks for
		// page 2.
		activity.page++;
		activity.loadGifts();
	}
}
