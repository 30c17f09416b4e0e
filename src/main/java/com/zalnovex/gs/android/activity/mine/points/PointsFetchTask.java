/*
 * Fetches the member's point balance off the main thread into MyPointsActivity.points, then
 * signals 567 on success or 568 on any failure.
 */
package com.zalnovex.gs.android.activity.mine.points;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.model.JsonResult;

import app.util.HttpUtil;

/**
 * 获取用户的积分
 */
class PointsFetchTask implements Runnable {
	final MyPointsActivity activity; 

	PointsFetchTask(MyPointsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String url = AppConfig.getServerUrl()
				+ "/member/points";
		try {
			String result = HttpUtil.get(url, null);			
			JsonResult json = JSON.parseObject(result,JsonResult.class);
			if(json.getStatusCode()==1){
				// The data is re-serialized and parsed as a double: the number 120 gives "120" and
				// then 120.0, while a quoted string fails the parse and reaches 568.
				activity.points = Double.parseDouble(JSON.toJSONString(json.getData()));
				activity.uiHandler.sendEmptyMessage(567);
			}else{
				activity.uiHandler.sendEmptyMessage(568);
			}
			
		} catch (Exception e) {
			activity.uiHandler.sendEmptyMessage(568);
			e.printStackTrace();
		}			
	}
}
