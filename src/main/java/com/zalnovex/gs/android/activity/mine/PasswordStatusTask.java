package com.zalnovex.gs.android.activity.mine;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.model.JsonResult;

import app.util.HttpUtil;
import util.StringUtils2;

/**
 * Fetches whether a pay password exists. It sends no message; PayButtonListener reads hasPayPassword when
 * clicked.
 */
class PasswordStatusTask implements Runnable {
	final NoPasswordPayActivity activity;

	PasswordStatusTask(NoPasswordPayActivity activity) {
		this.activity = activity;
	}


	@Override
	public void run() {
		String url = AppConfig.getServerUrl() + "/member/payment/pass";
		try {
			String result = HttpUtil.get(url, null);
			Log.v("result", result);
			if (StringUtils2.isNotEmpty(result)) {
				JsonResult jsonResult = JSON.parseObject(result,
						JsonResult.class);
				// hasPayPassword changes only on status code 1. A non-Boolean payload throws, the
				// exception is caught, and the old value stays.
				if (jsonResult.getStatusCode() == 1) {
					activity.hasPayPassword = (Boolean) jsonResult.getData();
					Log.v("haspay", activity.hasPayPassword + "");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
