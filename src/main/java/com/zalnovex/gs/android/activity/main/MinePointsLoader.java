/*
 * Fetches the member's points from /member/points, stores them in fragment.points and then sends
 * 112; a status other than 1, data that does not parse as a number, or a network failure sends
 * nothing and leaves points unchanged.
 */
package com.zalnovex.gs.android.activity.main;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.model.JsonResult;

import app.util.HttpUtil;

/**
 * 获取用户的积分, 完成后发送112, 由"我的"页显示
 */
class MinePointsLoader implements Runnable {

	final MineFragment fragment;

	MinePointsLoader(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			String result = HttpUtil.get(AppConfig.getServerUrl() + "/member/points", null);
			JsonResult json = JSON.parseObject(result, JsonResult.class);
			if (json.getStatusCode() == 1) {
				fragment.points = Double.parseDouble(JSON.toJSONString(json.getData()));
				fragment.handler.sendEmptyMessage(112);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
