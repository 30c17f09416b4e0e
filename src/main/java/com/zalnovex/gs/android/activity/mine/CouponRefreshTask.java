/*
 * Fetches the member's coupon counts off the UI thread and stores them on the wallet activity as a
 * CouponCountInfo. It then posts what 12, so MyWalletHandler updates the voucher and refueling
 * coupon labels.
 */
package com.zalnovex.gs.android.activity.mine;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.model.CouponCountInfo;
import com.zalnovex.gs.model.JsonResult;

import app.util.HttpUtil;
import util.StringUtils2;

class CouponRefreshTask implements Runnable {
	final MyWalletActivity activity;

	CouponRefreshTask(MyWalletActivity activity) {
		this.activity = activity;
	}


	@Override
	public void run() {
		try {
			// 请求api获取优惠券信息
			String couponInfoUrl = AppConfig.getServerUrl()
					+ "/member/coupon/count";
			String couponResult = HttpUtil.get(couponInfoUrl, null);

			// 获取优惠券信息
			if (StringUtils2.isNotEmpty(couponResult)) {
				// The generic data value is serialized and parsed again to turn it into
				// CouponCountInfo. A parse error is only logged, and no message is sent.
				JsonResult result = JSON.parseObject(couponResult,
						JsonResult.class);
				// 获取优惠券信息
				activity.couponInfo = JSON.parseObject(
						JSON.toJSONString(result.getData()),
						CouponCountInfo.class);
				activity.handler.sendEmptyMessage(12);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
