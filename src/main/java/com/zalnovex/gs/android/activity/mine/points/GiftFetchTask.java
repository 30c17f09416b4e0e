/*
 * Loads one page of gifts for the app's current city off the main thread, then posts the list to
 * MyPointsActivity's uiHandler as 21, or sends 20 when any step throws.
 */
package com.zalnovex.gs.android.activity.mine.points;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.model.Gift;
import com.zalnovex.gs.model.JsonResult;

import app.util.HttpUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分页查询当前城市可兑换的礼品
 */
class GiftFetchTask implements Runnable {
	final MyPointsActivity activity;

	GiftFetchTask(MyPointsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			String url = AppConfig.getServerUrl()
					+ "/member/gift";
			String cityId = GsApp.getInstance().city.getId()+"";
			// The page is read once here, so a later change by PointsListLoadListener only affects
			// the next fetch.
			String page = activity.page + "";
			Map<String, String> params = new HashMap<String, String>();
			params.put("cityId", cityId);
			params.put("page", page);
			String result = HttpUtil.get(url, params);
			JsonResult json = JSON.parseObject(result,JsonResult.class);
			// The data is re-serialized and parsed as a Gift list, which 21 appends to the gifts
			// already loaded.
			List<Gift> gifts = JSONArray.parseArray(JSON.toJSONString(json.getData()), Gift.class);
			activity.uiHandler.obtainMessage(21, gifts).sendToTarget();
		} catch (Exception e) {
			// Network errors, a missing city or a reply whose data is not a gift list all end
			// here, and only 20 is sent, with no list.
			activity.uiHandler.sendEmptyMessage(20);
			e.printStackTrace();
		}
	}
}
