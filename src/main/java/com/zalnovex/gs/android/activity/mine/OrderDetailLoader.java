/*
 * GETs the order details for gasActivity.month from the member stat detail endpoint, passing it as
 * monthofYear, and reports to gasActivity.loadHandler with exactly one Message per run.
 */
package com.zalnovex.gs.android.activity.mine;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.Order;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.HttpUtil;

/**
 * 加油记录的当月加油数据信息详情查询
 */
class OrderDetailLoader implements Runnable {
	/**
	 * Loads the selected month's orders and sends them with 21 on success, or sends 20 on any
	 * failure.
	 */
	final MyGasDetailsActivity gasActivity;
	
	OrderDetailLoader(MyGasDetailsActivity gasActivity){
		this.gasActivity = gasActivity;
	}
	
	@Override
	public void run() {
		// Starts empty, so a failed request falls to the else branch and still reports 20.
		String jsonData = "";
		Map<String,String> params = new HashMap<String,String>();
		params.put("monthofYear", gasActivity.month);
		try {
			String url = AppConfig.getServerUrl()+"/member/stat/detail";
			jsonData = HttpUtil.get(url, params);
			Log.v("orderDetail", jsonData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An empty or null body counts as a failure, just like a non-1 status or a parse
		// exception.
		if(jsonData != null && !jsonData.equals("")){
			Message msg = new Message();
			try {
				JsonResult jsonResult = JSON.parseObject(jsonData, JsonResult.class);
				int statusCode = jsonResult.getStatusCode();
				if (statusCode == 1) {
					// The data is re-serialized and parsed as a list of Order; a malformed array
					// throws and the catch reports 20.
					List<Order> orders = JSONArray.parseArray(JSONObject.toJSONString(jsonResult.getData()), Order.class);
					// The handler appends them on the main thread, with its notify.
					msg.obj = orders;
					msg.what = 21;
					gasActivity.loadHandler.sendMessage(msg);	
				} else {
					msg.what = 20;
					gasActivity.loadHandler.sendMessage(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg.what = 20;
				gasActivity.loadHandler.sendMessage(msg);
			}
		}else{
			Message msg = new Message();
			msg.what = 20;
			gasActivity.loadHandler.sendMessage(msg);
			Log.v("Data:", "null");
		}
	}

}
