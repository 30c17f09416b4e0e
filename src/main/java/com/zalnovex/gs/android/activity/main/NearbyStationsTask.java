package com.zalnovex.gs.android.activity.main;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.Station;

import app.util.HttpUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 获得附近加油站任务
 * </p>
 * 
 */
class NearbyStationsTask implements Runnable {

	final RefuelActivity activity;

	NearbyStationsTask(RefuelActivity activity) {
		this.activity = activity;
	}

	/**
	 * Runs off the UI thread. It asks for page 0 with up to 4 partner stations near the current
	 * location. Either 456 with the stations, which its handler appends to activity.stations, or
	 * 457 is always posted one second later, even after an exception.
	 */
	@Override
	public void run() {
		int msg = 456;
		List<Station> stationList = null;
		try {
			activity.loadLocation();
			final Map<String, String> params = new HashMap<String, String>();
			params.put("page", "0");
			// A cityId of -1 means no city is known, so city 226 is sent instead.
			if (activity.cityId != -1) {
				params.put("city", activity.cityId + "");
			} else {
				// 默认城市:226
				params.put("city", "226");
			}
			params.put("size", "4");
			params.put("lat", activity.latitude + "");
			params.put("lng", activity.longitude + "");
			params.put("partner", "true");
			// The oil number falls back to "95#" when none is stored.
			String oil = GsApp.getInstance().preferences.getString("oil", "95#");
			params.put("oilNumber", oil);
			String retValue = HttpUtil.get(AppConfig.getServerUrl() + "/station", params);
			if (!TextUtils.isEmpty(retValue)) {
				JsonResult jsonResult = JSON.parseObject(retValue, JsonResult.class);
				stationList = JSONArray.parseArray(JSON.toJSONString(jsonResult.getData()),
						Station.class);
				msg = stationList != null ? 456 : 457;
			} else {
				msg = 457;
			}
		} catch (Exception e) {
			msg = 457;
			e.printStackTrace();
		}
		activity.handler.sendMessageDelayed(activity.handler.obtainMessage(msg, stationList), 1000);
	}

}
