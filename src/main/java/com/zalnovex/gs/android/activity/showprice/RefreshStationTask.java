/*
 * Runs in the background to reload the station being shown. It replaces activity.station only on a
 * successful reply and signals success or failure through the handler.
 */
package com.zalnovex.gs.android.activity.showprice;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.Station;

import app.util.HttpUtil;

/**
 * Reloads the shown station from /station/{id}: 456 with activity.station replaced, else 457.
 */
class RefreshStationTask implements Runnable {
	final ShowPriceActivity activity;

	RefreshStationTask(ShowPriceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// activity.station must already be set with an id. A null station throws here and ends
			// in 457.
			String result = HttpUtil.get(AppConfig.getServerUrl() + "/station/" + activity.station.getId(), null);
			JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
			Station station = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), Station.class);
			// Both status 1 and a parsed station are needed. Any other reply falls through to 457
			// and keeps the old station.
			if (jsonResult.getStatusCode() == 1 && station != null) {
				activity.station = station;
				activity.handler.sendEmptyMessage(456);
				// The return skips the 457 sent below.
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.handler.sendEmptyMessage(457);
	}
}
