/*
 * Requests a payment-password verification code for the given number with a GET on the text
 * endpoint and type "4". A null response or any exception, including a JSON parse failure, is
 * reported to the handler as 769 with the network-failure text.
 */
package com.zalnovex.gs.android.activity.account;

import app.util.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.JsonResult;

import java.util.HashMap;
import java.util.Map;

class SendPayCodeRunnable implements Runnable {
		final SendPayCodeClickListener listener;
		/**
		 * Captured on the main thread at click time, so this thread does not read the member.
		 */
		private final String loginName;
		SendPayCodeRunnable(SendPayCodeClickListener listener, String loginName){
			this.listener = listener;
			this.loginName = loginName;
		}
		@Override
		public void run() {
			try {
				Map<String, String> parameters = new HashMap<String, String>();
				parameters.put("mobile", this.loginName);
				parameters.put("type", "4");
				String res = HttpUtil.get(AppConfig.getServerUrl() + "/text",
						parameters);
				if (res != null) {
					JsonResult jsonResult = JSON.parseObject(res,
							JsonResult.class);
				} else {
					listener.activity.handler.obtainMessage(
							769,
							listener.activity.getResources().getString(R.string.network_failed)).sendToTarget();
				}
			} catch (Exception e) {
				e.printStackTrace();
				listener.activity.handler.obtainMessage(
						769,
						listener.activity.getResources().getString(R.string.network_failed)).sendToTarget();
			}
		}
	}
