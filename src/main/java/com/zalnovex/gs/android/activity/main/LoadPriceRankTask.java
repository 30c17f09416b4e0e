/*
 * Fetches one page of up to 20 stations for the activity's city and position with the saved oil
 * grade, sorts them by that grade's price from low to high, and swaps them into activity.stations
 * on the handler's thread. The grade is read once at the start, and that one string drives both
 * the query and the sort.
 */
package com.zalnovex.gs.android.activity.main;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.Station;
import com.zalnovex.gs.model.StationPrice;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.HttpUtil;

/**
 * 今日油价排行: 取城市内当前位置附近的加油站, 按所选油品价格从低到高排列, 完成后发送668
 */
class LoadPriceRankTask implements Runnable {

	final PriceRankActivity activity;

	LoadPriceRankTask(PriceRankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final String oil = GsApp.getInstance().preferences.getString("oil", "95#");
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("page", "0");
			params.put("size", "20");
			// A cityId of -1 falls back to 226.
			params.put("city", (activity.cityId == -1 ? 226 : activity.cityId) + "");
			params.put("lat", activity.latitude + "");
			params.put("lng", activity.longitude + "");
			params.put("oilNumber", oil);
			String response = HttpUtil.get(AppConfig.getServerUrl() + "/station", params);
			if (!TextUtils.isEmpty(response)) {
				JsonResult result = JSON.parseObject(response, JsonResult.class);
				final List<Station> list = JSON.parseArray(JSON.toJSONString(result.getData()), Station.class);
				// Stations without the grade get Double.MAX_VALUE and sink to the end; e.g. prices
				// 7.1, 6.9 and none sort as 6.9, 7.1, none.
				Collections.sort(list, new Comparator<Station>() {
					@Override
					public int compare(Station a, Station b) {
						return Double.compare(priceOf(a, oil), priceOf(b, oil));
					}
				});
				// 在主线程替换列表, 随后的668通知列表
				activity.handler.post(new Runnable() {
					@Override
					public void run() {
						// The runnable and 668 go through the same handler queue, and the runnable
						// is queued first, so the swap is done before 668 is handled.
						activity.stations.clear();
						activity.stations.addAll(list);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 668 is sent on every outcome, including an empty response or a caught exception, in
		// which case the previous list stays.
		activity.handler.sendEmptyMessage(668);
	}

	/** 合作站取优惠价, 其余取挂牌价; 没有该油品的排在最后 */
	static double priceOf(Station station, String oil) {
		if (station.getPriceList() != null) {
			for (StationPrice price : station.getPriceList()) {
				if (oil.equals(price.getOilNumber())) {
					// Non-partners use the default price here, not the regulated one that
					// StationListAdapter.priceOf prefers.
					return station.isPartner() ? price.getPrice() : price.getDefaultPrice();
				}
			}
		}
		return Double.MAX_VALUE;
	}
}
