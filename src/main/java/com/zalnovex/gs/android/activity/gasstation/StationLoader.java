/*
 * Fetches nearby stations on a worker thread. It asks the server for 30 stations around the
 * activity's centre, filtered by city when one is set and by the name keyword when present. Prices
 * are requested for the saved oil, "95#" when none is saved. The parsed list is stored on the
 * activity, and message 456 tells its handler to redraw the markers.
 */
package com.zalnovex.gs.android.activity.gasstation;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.Station;

import java.util.HashMap;
import java.util.Map;

import app.util.HttpUtil;
import util.StringUtils2;

class StationLoader implements Runnable {
	
	final StationMapActivity activity;
	
	StationLoader(StationMapActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("size", "30");
			params.put("lng", activity.center.longitude + "");
			params.put("lat", activity.center.latitude + "");
			// -1 is the no-city value, which toMyLocal resets to.
			if(activity.cityId != -1){
				params.put("city", activity.cityId + "");
			}
			if(StringUtils2.isNotEmpty(activity.keyword)){
				params.put("name", activity.keyword);
			}
			params.put("grep", "2");
			params.put("oilNumber", GsApp.getInstance().preferences.getString("oil", "95#"));
			String result = HttpUtil.get(
					AppConfig.getServerUrl() + "/station", params);
			// An empty response or any exception leaves the previous list and markers as they
			// were.
			if (!TextUtils.isEmpty(result)) {
				JsonResult jsonResult = JSON.parseObject(result,
						JsonResult.class);
				activity.stations = JSONArray.parseArray(JSON.toJSONString(jsonResult.getData()),
						Station.class);
				activity.handler
						.sendEmptyMessage(456);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
