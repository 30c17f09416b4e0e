/*
 * Posts the no-password payment settings: the pay password encrypted with PasswordEncryptor, the
 * quota, and whether noPasswordCheck is checked. It sends 456 when the status code is 1. It sends
 * 457 for any other code and for an empty reply, so PasswordPayHandler always dismisses its
 * progress dialog.
 */
package com.zalnovex.gs.android.activity.mine;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.model.JsonResult;

import java.util.HashMap;
import java.util.Map;

import app.util.HttpUtil;
import util.PasswordEncryptor;
import util.StringUtils2;

class PasswordSubmitTask implements Runnable {
	final NoPasswordPayActivity activity;
	private final int quota;
	private final String password;

	PasswordSubmitTask(NoPasswordPayActivity activity, String password,
			int quota) {
		this.activity = activity;
		this.password = password;
		this.quota = quota;
	}


	@Override
	public void run() {
		String url = AppConfig.getServerUrl() + "/member/payment/quota";
		try {
			// 组装post的参数
			Map<String, String> parameters = new HashMap<String, String>();
			parameters.put("password",
					PasswordEncryptor.encrypt(password.getBytes()));
			parameters.put("quota", quota + "");
			// The checkbox is read at run time and sent as the text "true" or "false".
			parameters.put("openQuota", activity.noPasswordCheck.isChecked()
					+ "");
			String result = HttpUtil.postForm(url, parameters);
			Log.v("result", result);
			if (StringUtils2.isNotEmpty(result)) {
				JsonResult jsonResult = JSON.parseObject(result,
						JsonResult.class);
				if (jsonResult.getStatusCode() == 1) {
					activity.handler.sendEmptyMessage(456);
				} else {
					activity.handler.sendEmptyMessage(457);
				}
			} else {
				activity.handler.sendEmptyMessage(457);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A failed request is a failed submit too: 457 closes the loading dialog.
			activity.handler.sendEmptyMessage(457);
		}
	}
}
