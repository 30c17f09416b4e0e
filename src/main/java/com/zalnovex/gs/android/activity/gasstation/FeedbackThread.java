/*
 * Posts the feedback form on a worker thread. It reads the chosen type and the typed content from
 * the activity and sends them to the server's member feedback path. It then hands the outcome to
 * the activity's handler: message 166 with the parsed result, or 164 with the network error text.
 */
package com.zalnovex.gs.android.activity.gasstation;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.JsonResult;

import java.util.HashMap;
import java.util.Map;

import app.util.HttpUtil;

class FeedbackThread extends Thread {
	
	final StationSendError activity;
	
	FeedbackThread(StationSendError activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		String submitUrl = AppConfig.getServerUrl() + "/member/feedback";
		String type = activity.typeButton.getText().toString();
		String content = activity.contentInput.getText().toString();
		Map<String, String> params = new HashMap<String, String>();
		params.put("content", content);
		params.put("type", type);
		String result;
		try {
			// A failure in the request or in parsing goes to the 164 path instead.
			result = HttpUtil.postForm(submitUrl, params);
			JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);

			activity.handler.obtainMessage(166,
					jsonResult).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.obtainMessage(
					164,
					activity.getResources().getString(R.string.network_error))
					.sendToTarget();
		}

	}

}
