/*
 * Sends a new car to the server from the add screen's fields. On success it replaces the cached
 * member's plate list with the one returned, both in GsApp.userInfo and in preferences. It reports
 * through activity.handler: 765 with the parsed result on success, or 764 with a network-error
 * string on any other status or exception.
 */
package com.zalnovex.gs.android.activity.mine.car;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.Member;
import com.zalnovex.gs.model.Plate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.AppUtils;
import app.util.HttpUtil;

/**
 * 提交 车辆信息 TASK
 */
class SubmitPlateTask implements Runnable {

	final AddCarActivity activity;

	SubmitPlateTask(AddCarActivity activity) {
		this.activity = activity;
	}

	public void run() {
		String prefix = activity.prefixButton.getText().toString();
		String plateNumber = activity.plateNumberEdit.getText().toString();
		String chassisNumber = activity.chassisNumberEdit.getText().toString();
		String engineNumber = activity.engineNumberEdit.getText().toString();
		// prefixButton holds the prefix and suffix joined by PlateConfirmListener, so its first
		// character is sent as prefix and its second as infix; "XY" gives prefix "X" and infix
		// "Y". The text must be at least two characters long, because these calls run before the
		// try block.
		String infix = prefix.substring(1, 2);
		String innerPrefix = prefix.substring(0, 1);

		Map<String, String> params = new HashMap<String, String>();
		params.put("prefix", innerPrefix);
		params.put("infix", infix);
		// Only the plate number is upper-cased, by the ASCII helper; the chassis and engine
		// numbers are sent as typed.
		params.put("plateNumber", AppUtils.toUpperCaseAscii(plateNumber));
		params.put("chassisNumber", chassisNumber);
		params.put("engineeNumber", engineNumber);

		String url = AppConfig.getServerUrl() + "/member/plate";
		try {
			// 提交车辆
			String strResult = HttpUtil.postForm(url, params);
			JsonResult result = JSON.parseObject(strResult, JsonResult.class);
			System.out.println(strResult);

			// 成功
			if (result.getStatusCode() == 1) {

				// user info
				Member member = (Member) GsApp.getInstance().userInfo.get("member");

				// cars
				List<Plate> cars = JSONArray.parseArray(JSON.toJSONString(result.getData()), Plate.class);
				member.setPlateList(cars);

				// put into memory
				GsApp.getInstance().userInfo.put("member", member);

				// put into sp
				SharedPreferences.Editor editor = GsApp.getInstance().preferences.edit();
				editor.putString("member", JSON.toJSONString(member));
				editor.commit();

				activity.handler.obtainMessage(765, result).sendToTarget();

			} else {
				// Any status other than 1 is also reported with the network-error text.
				activity.handler.obtainMessage(764, activity.getResources().getString(R.string.network_error)).sendToTarget();
			}

		} catch (Exception e) {
			e.printStackTrace();
			// 提交失败
			activity.handler.obtainMessage(764, activity.getResources().getString(R.string.network_error)).sendToTarget();
		}
	}
}
