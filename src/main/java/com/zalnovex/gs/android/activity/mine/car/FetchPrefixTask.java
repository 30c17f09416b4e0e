/*
 * Downloads the plate prefix list and caches the raw response in the activity's preferences. It
 * then parses the response into activity.platePrefixes and sends message 800 to the activity's
 * handler. A null response or any exception ends the task without a message.
 */
package com.zalnovex.gs.android.activity.mine.car;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.PlatePrefix;

import app.util.HttpUtil;

/**
 * 取得车辆信息字母 TASK
 */
class FetchPrefixTask implements Runnable {

	final AddCarActivity activity;

	FetchPrefixTask(AddCarActivity activity) {
		this.activity = activity;
	}

	public void run() {
		String url = AppConfig.getServerUrl() + "/member/prefix";

		try {
			String strResult = HttpUtil.get(url, null);
			if (strResult == null) {
				return;
			}

			// cache sp
			SharedPreferences.Editor editor = activity.preferences.edit();
			// The raw response is stored before parsing, so the cache keeps the server's text even
			// if parsing then fails.
			editor.putString("plateList", strResult);
			editor.commit();

			JsonResult result = JSON.parseObject(strResult, JsonResult.class);
			activity.platePrefixes = JSONArray.parseArray(JSON.toJSONString(result.getData()), PlatePrefix.class);
			// platePrefixes is assigned before message 800 is sent.
			activity.handler.sendEmptyMessage(800);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
