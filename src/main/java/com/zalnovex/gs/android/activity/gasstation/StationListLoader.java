/*
 * Builds the /station query from state shared with the activity (pageIndex, oilGrade, sortParam,
 * key, turnType) and the last fix in userInfo, then hands the outcome to the handler. reload
 * resets that state before a fresh load. run moves pageIndex on only after a page is accepted, so
 * after a failed request the next load asks for the same page again.
 */
package com.zalnovex.gs.android.activity.gasstation;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.Station;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.HttpUtil;
import util.StringUtils2;

/**
 * Loads page pageIndex of the stations around the last fix from /station, with the list's grade, sort
 * order and, when searching, the key as name. Results go to activity.handler: 21 (obj: the page, appended)
 * then 23 (arg1 1: it was the last page); 20 when the nearby list is empty or the request fails.
 */
class StationListLoader implements Runnable {
	static final int PAGE_SIZE = 10;
	final NearStationListActivity activity;

	StationListLoader(NearStationListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Starts again from the first page on an emptied list.
	 */
	static void reload(NearStationListActivity activity) {
		// Zeroing pageIndex and clearing the list before loading keeps old rows from mixing with
		// the new first page; notifyDataSetChanged empties the visible list at once.
		activity.pageIndex = 0;
		activity.stations.clear();
		activity.stationAdapter.notifyDataSetChanged();
		activity.loadStations();
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", activity.pageIndex + "");
		params.put("size", PAGE_SIZE + "");
		params.put("lat", String.valueOf(GsApp.getInstance().userInfo.get("lat")));
		// String.valueOf sends a missing lat or lng as the text null instead of failing.
		params.put("lng", String.valueOf(GsApp.getInstance().userInfo.get("lng")));
		params.put("oilNumber", activity.oilGrade);
		params.put("grep", activity.sortParam);
		if (StringUtils2.isNotEmpty(activity.key)) {
			params.put("name", activity.key);
		}
		try {
			String result = HttpUtil.get(AppConfig.getServerUrl() + "/station", params);
			JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
			List<Station> page = JSONArray.parseArray(JSON.toJSONString(jsonResult.getData()), Station.class);
			// A response without data gives a null page, which is treated as empty.
			if (page == null) {
				page = new ArrayList<Station>();
			}
			// A search with no result still goes through 21, which says so.
			if (page.isEmpty() && activity.pageIndex == 0 && activity.turnType != 33) {
				activity.handler.sendEmptyMessage(20);
				return;
			}
			activity.pageIndex++;
			activity.handler.obtainMessage(21, page).sendToTarget();
			// e.g. a full page of 10 sends arg1 0, so more can load; 7 stations send arg1 1.
			activity.handler.obtainMessage(23, page.size() < PAGE_SIZE ? 1 : 0, 0).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(20);
		}
	}
}
