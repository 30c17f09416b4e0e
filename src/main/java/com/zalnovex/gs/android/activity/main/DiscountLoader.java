package com.zalnovex.gs.android.activity.main;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.model.Discovery;
import com.zalnovex.gs.model.JsonResult;

import java.util.List;

import app.util.HttpUtil;
import util.StringUtils2;

/**
 * 优惠数据任务
 * 
 */
class DiscountLoader implements Runnable {

	final DiscountFragment fragment;
	/** The tab (its view id, kept in checkedTabId) that was picked when this load was asked for. */
	final int tab;

	DiscountLoader(DiscountFragment fragment) {
		this.fragment = fragment;
		this.tab = fragment.checkedTabId;
	}

	/**
	 * Runs off the UI thread and loads one page of discoveries for the current cityId, page and
	 * typeId. 778 is always sent with the page (null on failure) and the tab, so the handler runs
	 * even when the request fails or returns nothing.
	 */
	@Override
	public void run() {
		List<Discovery> list = null;
		try {
			fragment.requestParams.put("cityId",
					fragment.cityId+"");
			fragment.requestParams.put("page",
					fragment.page+"");
			String retValue = HttpUtil.get(AppConfig.getServerUrl() + "/discovery/finds",
					fragment.requestParams);
			if (StringUtils2.isNotEmpty(retValue)) {
				final JsonResult result = JSON.parseObject(retValue,
						JsonResult.class);
				list = JSONArray.parseArray(
								JSON.toJSONString(result.getData()),
								Discovery.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		fragment.handler
				.obtainMessage(778, tab, 0, list).sendToTarget();
	}
}
