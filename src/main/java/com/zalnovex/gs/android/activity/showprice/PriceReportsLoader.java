/*
 * Loads price reports on a background thread, then posts the merge to the handler's thread, where
 * the adapter also reads priceReports. Only after the merge does it send 456 to refresh the list,
 * count and time views.
 */
package com.zalnovex.gs.android.activity.showprice;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.StationPriceReport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.HttpUtil;

/**
 * The latest price reports (/member/report, with the member's id, ownerId, when one is logged in)
 * are added to priceReports; message 456 in any case.
 */
class PriceReportsLoader implements Runnable {
	final ToShowPriceActivity activity;

	PriceReportsLoader(ToShowPriceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		// -1 means no member, and then the request goes out with no parameters.
		if (activity.ownerId != -1) {
			params.put("memberId", activity.ownerId + "");
		}
		// Stays null on any failure, so nothing is added, but 456 still arrives and stops the
		// loading view.
		List<StationPriceReport> list = null;
		try {
			String result = HttpUtil.get(AppConfig.getServerUrl() + "/member/report", params);
			list = JSON.parseArray(JSON.toJSONString(JSON.parseObject(result, JsonResult.class).getData()),
					StationPriceReport.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Copied to a final local because the anonymous Runnable can only capture final variables.
		final List<StationPriceReport> reports = list;
		// The list belongs to the adapter: it changes on the main thread only.
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				if (reports != null) {
					// Reports are appended, so a second run without clearing priceReports adds
					// them again.
					activity.priceReports.addAll(reports);
				}
				// Sent from inside the posted Runnable, so 456 is handled after the list is
				// filled.
				activity.handler.sendEmptyMessage(456);
			}
		});
	}
}
