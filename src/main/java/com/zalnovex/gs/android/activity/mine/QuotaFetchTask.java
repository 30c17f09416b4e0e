/*
 * Loads the current quota settings in the background. On status code 1 it copies the quota amount
 * into selectedAmount and the open flag into noPasswordEnabled, then posts 345 so
 * PasswordPayHandler calls refreshViews. Another status code or an empty reply posts 346, which
 * falls to that handler's default branch. An exception posts nothing.
 */
package com.zalnovex.gs.android.activity.mine;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.Quota;

import app.util.HttpUtil;
import util.StringUtils2;

class QuotaFetchTask implements Runnable {
	final NoPasswordPayActivity activity;

	QuotaFetchTask(NoPasswordPayActivity activity) {
		this.activity = activity;
	}


	@Override
	public void run() {
		String url = AppConfig.getServerUrl() + "/member/payment/quota";
		try {
			String result = HttpUtil.get(url, null);
			Log.v("result", result);
			if (StringUtils2.isNotEmpty(result)) {
				JsonResult jsonResult = JSON.parseObject(result,
						JsonResult.class);
				if (jsonResult.getStatusCode() == 1) {
					Quota quota = JSON.parseObject(
							JSON.toJSONString(jsonResult.getData()),
							Quota.class);
					activity.selectedAmount = quota.getQuota();
					activity.noPasswordEnabled = quota.isOpenQuota();
					activity.handler
							.sendEmptyMessage(345);
				} else {
					activity.handler
							.sendEmptyMessage(346);
				}
			} else {
				activity.handler.sendEmptyMessage(346);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
