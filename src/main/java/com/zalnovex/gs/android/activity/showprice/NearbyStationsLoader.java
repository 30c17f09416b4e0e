/*
 * Runs in the background. It refreshes the activity's location, asks the server for the first page
 * of stations near it for the saved fuel grade, and stores the list before telling the handler.
 */
package com.zalnovex.gs.android.activity.showprice;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.Station;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.HttpUtil;

/**
 * The ten stations nearest the last fix (/station) become nearbyStations; message 457 in any case.
 */
class NearbyStationsLoader implements Runnable {
	final ToShowPriceActivity activity;

	NearbyStationsLoader(ToShowPriceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Called first, so latitude and longitude are set before the parameters below read them.
		activity.parseLocation();
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", "0");
		params.put("size", "10");
		params.put("lat", activity.latitude + "");
		params.put("lng", activity.longitude + "");
		// The fuel grade saved in preferences is sent as oilNumber, with 95# used when nothing is
		// saved.
		params.put("oilNumber", GsApp.getInstance().preferences.getString("oil", "95#"));
		try {
			String result = HttpUtil.get(AppConfig.getServerUrl() + "/station", params);
			List<Station> list = JSON.parseArray(
					JSON.toJSONString(JSON.parseObject(result, JsonResult.class).getData()), Station.class);
			// On a null list or any exception, nearbyStations keeps its previous value, so 457
			// then shows the old list.
			if (list != null) {
				activity.nearbyStations = list;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sent outside the try, so the handler rebuilds the station list even after a failure.
		activity.handler.sendEmptyMessage(457);
	}
}
