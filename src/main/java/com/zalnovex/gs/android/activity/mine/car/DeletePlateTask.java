/*
 * Issues an HTTP DELETE on /member/plate/ followed by plateId and reports through
 * activity.handler: 866 with the parsed JsonResult, or 864 with the network-error text on any
 * exception.
 */
package com.zalnovex.gs.android.activity.mine.car;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.JsonResult;

import app.util.HttpUtil;

/**
 * 删除车辆信息
 */
class DeletePlateTask implements Runnable {

	final MyCarInfoActivity activity;

	DeletePlateTask(MyCarInfoActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// plateId is appended to the path as it is.
		String url = AppConfig.getServerUrl() + "/member/plate/" + activity.plateId;

		try {
			String strResult = HttpUtil.delete(url, null);
			// Log.v throws on a null response. The catch turns that into 864.
			Log.v("strResult", strResult);
			// A body that is not JSON also throws here and ends as 864.
			JsonResult result = JSON.parseObject(strResult, JsonResult.class);
			// Every parsed status goes out as 866, and the handler tells success from failure.
			activity.handler.obtainMessage(866, result).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
			// 提交失败
			activity.handler.obtainMessage(864, activity.getResources().getString(R.string.network_error)).sendToTarget();
		}
	}
}
