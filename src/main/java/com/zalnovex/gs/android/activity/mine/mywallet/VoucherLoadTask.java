/*
 * Fetches one page of type 1 coupons for VoucherActivity on a background thread. It writes page
 * and type into the activity's shared queryParams, requests /member/coupon through HttpUtil.get,
 * turns the JSON data into CouponItem objects and posts them to the activity's handler. An
 * end-of-load message is posted after that in every case.
 */
package com.zalnovex.gs.android.activity.mine.mywallet;

import android.content.Context;
import android.os.AsyncTask;

import app.util.HttpUtil;
import util.StringUtils2;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.model.CouponItem;
import com.zalnovex.gs.model.JsonResult;

import java.util.List;

class VoucherLoadTask extends AsyncTask<Void, Integer, Integer> {
	final VoucherActivity activity;
	private Context context;
	private final int generation;

	VoucherLoadTask(VoucherActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		// Read when the task is built, so a tab change or refresh made after that leaves this
		// task's messages stale.
		this.generation = activity.generation;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Integer doInBackground(Void... para) {
		// load Coupon here:
		try {
			activity.queryParams.put("page", activity.page + "");
			activity.queryParams.put("type", "1");
			String url = AppConfig.getServerUrl() + "/member/coupon";
			String response = HttpUtil.get(url, activity.queryParams);
			// With an empty response nothing is parsed and only the end message below is posted.
			if (StringUtils2.isNotEmpty(response)) {
				JsonResult result = JSON.parseObject(response,JsonResult.class);
				List<CouponItem> items=JSON.parseArray(JSON.toJSONString(result.getData()), CouponItem.class);
				activity.handler.obtainMessage(1, generation, 0, items).sendToTarget();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Always signal the end of loading, also after a failure
		activity.handler.obtainMessage(1, generation, 0).sendToTarget();
		return null;

	}

	@Override
	protected void onProgressUpdate(Integer... progress) {

	}

	@Override
	protected void onPostExecute(Integer response) {

	}

}
