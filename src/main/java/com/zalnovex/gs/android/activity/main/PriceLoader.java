package com.zalnovex.gs.android.activity.main;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.model.JsonResult;

import app.util.HttpUtil;

/**
 * <p>
 * 抓取指定城市指定油号价格
 * </p>
 * 
 */
class PriceLoader implements Runnable {

	final HomeFragment fragment;

	PriceLoader(HomeFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Fetches the standard price for cityId and the stored oil number. Nothing is sent after an
	 * empty response or an error, so the price texts keep their values.
	 */
	@Override
	public void run() {
		try {
			String oil = GsApp.getInstance().preferences.getString("oil", "95#");
			final String retValue = HttpUtil.get(AppConfig.getServerUrl() + "/price/std/" + fragment.cityId + "/"
							+ oil.replace("#", "%23"), null);
			if (!TextUtils.isEmpty(retValue)) {
				JsonResult jsonResult = JSON.parseObject(retValue,
						JsonResult.class);
				JSONObject obj = JSON.parseObject(JSON
						.toJSONString(jsonResult.getData()));
				HomeFragment.handler.obtainMessage(
						667, obj).sendToTarget();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
