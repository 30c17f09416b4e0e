/*
 * Applies the station-page results posted by LoadSuitableStationTask to the activity's list,
 * adapter and pull view.
 */
package com.zalnovex.gs.android.activity.mine.mywallet;

import android.os.Handler;
import android.os.Message;

import com.zalnovex.gs.model.Station;

import java.util.List;

/**
 * 767 appends a loaded page (a full page of 10 keeps load-more on); 768 (a refresh that emptied
 * the list, or a failed load) only redraws. Both end the pull.
 */
class SuitableStationHandler extends Handler {
	final SuitableStationActivity activity;

	SuitableStationHandler(SuitableStationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 767:
			List<Station> page = (List<Station>) msg.obj;
			if (page != null) {
				activity.stations.addAll(page);
			}
			// A page of 10 keeps load-more on. A page of 7, or a null page, turns it off.
			activity.stationList.setPullLoadEnable(page != null && page.size() >= 10);
			// then redrawn as for 768
		case SuitableStationActivity.REDRAW:
			// Both stop calls run, so whichever pull started the load is ended.
			activity.adapter.notifyDataSetChanged();
			activity.stationList.stopRefresh();
			activity.stationList.stopLoadMore();
			break;
		default:
		}
	}
}
