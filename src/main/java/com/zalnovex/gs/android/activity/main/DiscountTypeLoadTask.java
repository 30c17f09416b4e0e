package com.zalnovex.gs.android.activity.main;

import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zalnovex.gs.model.DiscoveryType;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.android.AppConfig;

import app.util.HttpUtil;
import util.StringUtils2;

/**
 * <p>
 * 优惠分类数据加载
 * </p>
 * 
 */
class DiscountTypeLoadTask extends AsyncTask<Void, Integer, Integer> {

	final DiscountFragment fragment;
	private Context context;

	DiscountTypeLoadTask(DiscountFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
	}

	/**
	 * On success this replaces fragment.types. After an empty response or an exception, the old
	 * value is kept.
	 */
	@Override
	protected Integer doInBackground(Void... params) {
		try {
			final String retValue = HttpUtil.get(AppConfig.getServerUrl() + "/discovery/findTypes",
					null);
			if (StringUtils2.isNotEmpty(retValue)) {
				final JsonResult result = JSON.parseObject(retValue,
						JsonResult.class);
				fragment.types = JSONArray.parseArray(
						JSON.toJSONString(result.getData()),
						DiscoveryType.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 777 is posted on the UI thread after every run, whether or not the load succeeded.
	 */
	@Override
	protected void onPostExecute(Integer result) {
		fragment.handler
				.sendEmptyMessage(777);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
	}

}
