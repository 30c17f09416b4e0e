package com.zalnovex.gs.android.activity.mine.points;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.JsonResult;

import app.util.HttpUtil;

/**
 * 兑换礼券
 */
class CouponExchangeTask implements Runnable {
	final MyPointsActivity activity;
	private final String couponId;

	CouponExchangeTask(MyPointsActivity activity, String id) {
		this.activity = activity;
		this.couponId = id;
	}

	@Override
	public void run() {
		// Same endpoint as GiftExchangeTask, but the id is passed in rather than read from a
		// gift.
		String url = AppConfig.getServerUrl()
				+ "/member/coupon/point/" + this.couponId;
		try {
			String result = HttpUtil.get(url, null);
			// A null or empty body parses to null, which the handler reports as an unknown error.
			JsonResult json = JSON.parseObject(result,JsonResult.class);
			activity.handler.obtainMessage(345,json)
			.sendToTarget();
			
		} catch (Exception e) {
			e.printStackTrace();
			// Failures post a generic message string as 346.
			activity.handler.obtainMessage(346,
					activity.getResources().getString(R.string.unknown_exception)).sendToTarget();
		}
		
	}
}
