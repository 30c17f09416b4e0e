/*
 * Fetches one page of stations off the main thread and hands the outcome to the activity's
 * handler, which appends the page and redraws. The page number, coupon and handler are read from
 * the activity as they stand when the task runs, and the task never changes the page number
 * itself.
 */
package com.zalnovex.gs.android.activity.mine.mywallet;

import app.util.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.Station;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads one page of the partner stations where the coupon can be used: those of the coupon's
 * city (any city when it has none), nearest first. Reports 767 with the page, or 768 on failure.
 */
class LoadSuitableStationTask implements Runnable {
	final SuitableStationActivity activity;

	LoadSuitableStationTask(SuitableStationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		// The size of 10 must match the full-page check in SuitableStationHandler, which uses it
		// to decide whether load-more stays on.
		params.put("page", activity.page + "");
		params.put("size", "10");
		params.put("partner", "true");
		// String.valueOf gives the text "null" for a missing coordinate instead of throwing.
		params.put("lat", String.valueOf(GsApp.getInstance().userInfo.get("lat")));
		params.put("lng", String.valueOf(GsApp.getInstance().userInfo.get("lng")));
		// Each link of the chain is checked, so a coupon without a city simply leaves the city
		// filter out.
		if (activity.coupon != null && activity.coupon.getCoupon() != null
				&& activity.coupon.getCoupon().getCity() != null) {
			params.put("city", activity.coupon.getCoupon().getCity().getId() + "");
		}
		try {
			String response = HttpUtil.get(AppConfig.getServerUrl() + "/station", params);
			JsonResult result = JSON.parseObject(response, JsonResult.class);
			// The data field is serialized again and parsed as a Station list. A null reply makes
			// result null, and the exception it causes here is caught below.
			List<Station> stations = JSONArray.parseArray(JSON.toJSONString(result.getData()), Station.class);
			activity.handler.obtainMessage(767, stations).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(SuitableStationActivity.REDRAW);
		}
	}
}
