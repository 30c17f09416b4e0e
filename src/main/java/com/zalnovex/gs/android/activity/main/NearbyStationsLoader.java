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
 * 附近加油站加载
 * </p>
 * 
 */
class NearbyStationsLoader implements Runnable {

	final HomeFragment fragment;

	NearbyStationsLoader(final HomeFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Loads one page of 10 stations for the current pageIndex, city and oil number. 456 is sent
	 * in every case (with the page when one came), so the refresh always completes.
	 */
	@Override
	public void run() {
		try {
			final Map<String, String> params = new HashMap<String, String>();
			params.put("page", fragment.pageIndex + "");
			// A cityId of -1 means no city is chosen, so city 226 is sent instead.
			if (fragment.cityId != -1) {
				params.put("city", fragment.cityId + "");
			} else {
				// 默认城市
				params.put("city", "226");
			}
			params.put("size", "10");
			params.put("lat", fragment.latitude + "");
			params.put("lng", fragment.longitude + "");
			String oil = GsApp.getInstance().preferences.getString("oil", "95#");
			params.put("oilNumber", oil);
			params.put("grep", "5");
			String retValue = HttpUtil.get(AppConfig.getServerUrl() + "/station", params);
			if (!TextUtils.isEmpty(retValue)) {
				final JsonResult jsonResult = JSON.parseObject(retValue,
						JsonResult.class);
				List<Station> stationList = JSONArray.parseArray(
						JSON.toJSONString(jsonResult.getData()), Station.class);
				// appended by the handler on the main thread, with the list's notify
				HomeFragment.handler.obtainMessage(456, stationList).sendToTarget();
				return;
			}
			HomeFragment.handler.sendEmptyMessage(456);
		} catch (Exception e) {
			e.printStackTrace();
			HomeFragment.handler.sendEmptyMessage(456);
		}
	}

}
