/*
 * Runs on a background thread to exchange points for a gift's coupon. It reports the parsed reply
 * to the activity's exchangeHandler as 345, or a generic message as 346 when the request or the
 * parsing throws.
 */
package com.zalnovex.gs.android.activity.mine.points;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.JsonResult;

import app.util.HttpUtil;

/**
 * 兑换礼券
 */
class GiftExchangeTask implements Runnable {
	final MyExchangeInfoActivity activity; 

	GiftExchangeTask(MyExchangeInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The id in the path comes from the gift, not the coupon.
		String url = AppConfig.getServerUrl()
				+ "/member/coupon/point/" + activity.gift.getId();
		try {
			// The request carries no parameters beyond the id in the path.
			String result = HttpUtil.get(url, null);
			// A null or empty body parses to null, which the handler reports as an unknown error.
			JsonResult json = JSON.parseObject(result,JsonResult.class);
			// The JsonResult, which may be null, is passed on unchecked, and the handler decides
			// from it whether the exchange succeeded.
			activity.exchangeHandler.obtainMessage(345,json)
			.sendToTarget();
			
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a parse error, posts a generic message string as 346.
			activity.exchangeHandler.obtainMessage(346,
					activity.getResources().getString(R.string.unknown_exception)).sendToTarget();
		}
		
	}
}
