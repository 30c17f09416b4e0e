package com.zalnovex.gs.android.activity.main;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.city.City;

import app.util.HttpUtil;

/**
 * <p>
 * 获得城市列表
 * </p>
 * 
 */
class CityListTask extends AsyncTask<Void, Void, Void> {

	final HomeFragment fragment;

	CityListTask(HomeFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * Only a null response is skipped; an empty string reaches the parser and ends in the catch.
	 * On success, cities is replaced and 743 asks the handler to cache it.
	 */
	@Override
	protected Void doInBackground(Void... params) {
		try {
			final String retValue = HttpUtil.get(AppConfig.getServerUrl() + "/city",
					null);
			if (retValue != null) {
				final JsonResult result = JSON.parseObject(retValue,
						JsonResult.class);
				fragment.cities = JSON.parseArray(JSON.toJSONString(result.getData()), City.class);
				HomeFragment.handler.sendEmptyMessage(743);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
	}
}
