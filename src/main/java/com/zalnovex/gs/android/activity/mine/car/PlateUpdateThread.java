/*
 * Sends the plate held in MyCarInfoActivity.currentPlate to the server as a form post on its own
 * thread and reports through the activity's handler. Message 766 carries the parsed JsonResult,
 * and message 764 carries the save_error text when anything in the request or parsing throws.
 */
package com.zalnovex.gs.android.activity.mine.car;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.JsonResult;

import app.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 更新车牌信息
 */
public class PlateUpdateThread extends Thread {
	final MyCarInfoActivity activity;

	public PlateUpdateThread(MyCarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// This thread was built without a Runnable, so Thread.run does nothing here.
		super.run();
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", activity.currentPlate.getId());
		map.put("prefix", activity.currentPlate.getPrefix());
		map.put("infix", activity.currentPlate.getInfix());
		map.put("plateNumber", activity.currentPlate.getPlateNumber());
		map.put("chassisNumber", activity.currentPlate.getChassisNumber());
		map.put("engineeNumber", activity.currentPlate.getEngineeNumber());
		String url = AppConfig.getServerUrl() + "/member/plate";
		Log.v("Request", url + map.toString());
		JsonResult jsonResult = null;
		try {
			String json = HttpUtil.postForm(url, map);
			jsonResult = JSON.parseObject(json, JsonResult.class);
			System.out.println(json);
			activity.handler.obtainMessage(766, jsonResult).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
			String save_error_message = activity.getResources().getString(R.string.save_error);
			activity.handler.obtainMessage(764, save_error_message).sendToTarget();
		}
	}
}
