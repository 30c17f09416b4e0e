/*
 * Runs in the background and writes its outcome into ShowPriceActivity's fields before a single
 * 458 tells ShowPriceHandler to read them. The ranks request is made only after the share has
 * succeeded. Resetting the fields at the start keeps an earlier submission's outcome from showing
 * up for this one.
 */
package com.zalnovex.gs.android.activity.showprice;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.ObtainPointsRuleVo;
import com.zalnovex.gs.model.StationPriceRank;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.HttpUtil;

/**
 * Sends the reported prices (/member/sharePrice); the reply's data holds the points they earned
 * (shareRule, also kept as lotteryResult). Then the prices' ranks at the station (/member/soprice):
 * state 1 with ranks, 2 without (the points are shown instead), 0 when refused (resultText: the
 * server's message) or failed (resultText empty). Message 458 when done.
 */
class SubmitPriceTask implements Runnable {
	final ShowPriceActivity activity;

	SubmitPriceTask(ShowPriceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// With this reset, an exception anywhere below leaves state 0 and an empty resultText,
		// which the handler shows as a network error.
		activity.state = 0;
		activity.resultText = "";
		try {
			String result = HttpUtil.postJson(AppConfig.getServerUrl() + "/member/sharePrice", null,
					activity.sharePriceParam);
			JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
			if (jsonResult.getStatusCode() != 1) {
				activity.resultText = jsonResult.getMessage() == null ? "" : jsonResult.getMessage();
			} else {
				ObtainPointsRuleVo rule = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), ObtainPointsRuleVo.class);
				// A null data field becomes an empty rule, so code that reads shareRule later
				// never gets null.
				activity.shareRule = rule == null ? new ObtainPointsRuleVo() : rule;
				activity.lotteryResult = activity.shareRule;
				// Set before the ranks request, so if that request throws, the user still gets the
				// points page.
				activity.state = 2;
				Map<String, String> params = new HashMap<String, String>();
				params.put("stationId", activity.sharePriceParam.getStationId());
				JsonResult ranks = JSON.parseObject(
						HttpUtil.get(AppConfig.getServerUrl() + "/member/soprice", params), JsonResult.class);
				List<StationPriceRank> list = JSON.parseArray(JSON.toJSONString(ranks.getData()), StationPriceRank.class);
				// Only a successful, non-empty rank list raises the state to 1. Status 1 with an
				// empty list stays at 2.
				if (ranks.getStatusCode() == 1 && list != null && !list.isEmpty()) {
					activity.priceRanks = list;
					activity.state = 1;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sent outside the try, so the handler always dismisses the progress dialog.
		activity.handler.sendEmptyMessage(458);
	}
}
