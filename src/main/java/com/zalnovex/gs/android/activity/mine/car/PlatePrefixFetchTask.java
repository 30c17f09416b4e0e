/*
 * Downloads the plate prefix list from /member/prefix, caches the raw JSON under "plateList" in
 * activity.preferences, parses it into activity.platePrefixes and sends 800. Exceptions, parse
 * errors included, are only printed: no message is sent and the previous prefixes stay. commit
 * writes synchronously, so the cache is on disk before parsing starts.
 */
package com.zalnovex.gs.android.activity.mine.car;

import android.content.SharedPreferences.Editor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.PlatePrefix;

import app.util.HttpUtil;

/**
 * Loads plate prefixes from the server for MyCarInfoActivity.
 */
class PlatePrefixFetchTask implements Runnable {
	final MyCarInfoActivity activity;

	PlatePrefixFetchTask(MyCarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String url = AppConfig.getServerUrl() + "/member/prefix";
		try {
			String json = HttpUtil.get(url, null);
			// A null response changes nothing, neither the cache nor the list.
			if (json != null) {
				// The raw response is cached before parsing, so it is stored even if parsing later
				// fails. Both screens read this cache on their next start.
				Editor edit = activity.preferences.edit();
				edit.putString("plateList", json);
				edit.commit();
				JsonResult jsonResult = JSON.parseObject(json, JsonResult.class);
				// Assigned on this thread; message 800 then builds the names on the handler's
				// thread.
				activity.platePrefixes = JSONArray.parseArray(
						JSON.toJSONString(jsonResult.getData()), PlatePrefix.class);
				activity.handler.sendEmptyMessage(800);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
