/*
 * Runs one keyword search page off the UI thread and appends the result on the UI thread, using
 * activity.page, keyword, position and the saved oil grade. The loading flag brackets the task: it
 * is set before the request and cleared once the results are in. hasMore records whether a further
 * page is worth asking for, and 768 always follows.
 */
package com.zalnovex.gs.android.activity.main;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.Station;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.HttpUtil;

/**
 * 按关键字搜索加油站: 取第page页, 追加到activity.stations, 完成后发送768
 */
class StationsQueryTask extends AsyncTask<Void, Void, List<Station>> {

	private static final int PAGE_SIZE = 10;
	final SearchActivity activity;
	private final Context context;

	StationsQueryTask(SearchActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		activity.loading = true;
	}

	@Override
	protected List<Station> doInBackground(Void... params) {
		try {
			Map<String, String> query = new HashMap<String, String>();
			query.put("page", activity.page + "");
			query.put("size", PAGE_SIZE + "");
			query.put("name", activity.keyword);
			query.put("lat", activity.latitude + "");
			query.put("lng", activity.longitude + "");
			// The city parameter is sent only when the app has a city; otherwise it is left out.
			if (GsApp.getInstance().city != null) {
				query.put("city", GsApp.getInstance().city.getId() + "");
			}
			query.put("oilNumber", GsApp.getInstance().preferences.getString("oil", "95#"));
			String response = HttpUtil.get(AppConfig.getServerUrl() + "/station", query);
			if (!TextUtils.isEmpty(response)) {
				JsonResult result = JSON.parseObject(response, JsonResult.class);
				return JSON.parseArray(JSON.toJSONString(result.getData()), Station.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An empty response or any exception ends here as null, which onPostExecute treats as no
		// results.
		return null;
	}

	@Override
	protected void onPostExecute(List<Station> result) {
		if (result != null) {
			activity.stations.addAll(result);
		}
		// 满页时才可能还有下一页
		activity.hasMore = result != null && result.size() >= PAGE_SIZE;
		// e.g. 10 results leave hasMore true, while 7 results or a null result leave it false.
		activity.loading = false;
		// 768 is sent even when nothing was found or the request failed.
		activity.handler.sendEmptyMessage(768);
	}
}
