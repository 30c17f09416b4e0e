/*
 * Runs one background recharge request; every path ends with exactly one message to the handler.
 */
package com.zalnovex.gs.android.activity.charge;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.constants.InterfacePath;
import com.zalnovex.gs.model.JsonResult;
import app.util.HttpUtil;

import java.util.HashMap;

/**
 * Posts the ChargeParam (its money) to CHARGE_POST. On statusCode 1 the reply's data, the recharge
 * order with its WeChat pay parameters, becomes payParams and 1 is sent; else 2.
 */
class ChargeTask implements Runnable {
	final ChargeActivity activity;

	ChargeTask(ChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int what = 2;
		try {
			// No query parameters; the body is the ChargeParam as JSON.
			String result = HttpUtil.postJson(AppConfig.getServerUrl() + InterfacePath.CHARGE_POST, null,
					activity.chargeParam);
			JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
			if (jsonResult.getStatusCode() == 1) {
				// Serializing and reparsing turns data, whatever its type, into a JSONObject whose
				// values getString flattens to text, e.g. 300 becomes "300".
				JSONObject data = JSON.parseObject(JSON.toJSONString(jsonResult.getData()));
				HashMap<String, String> params = new HashMap<String, String>();
				for (String key : data.keySet()) {
					params.put(key, data.getString(key));
				}
				// Written before the message is sent, so the handler sees it when it calls pay.
				activity.payParams = params;
				what = 1;
			} else {
				activity.errorMessage = jsonResult.getMessage();
			}
		} catch (Exception e) {
			// Any exception, from the request or from reading the reply, is only logged; what
			// stays 2, so the dialog still closes.
			e.printStackTrace();
		}
		activity.handler.sendEmptyMessage(what);
	}
}
