/*
 * Loads one page of the member's orders in the background. It sends the parsed list to
 * MyOrderActivity's handler as what 1, with the list as obj. It reads member and page from the
 * activity and writes into the activity's shared filterMap. OrderFilterClickListener clears and
 * refills that map before it starts this task. Only doInBackground does any work; the other
 * callbacks are empty.
 */
package com.zalnovex.gs.android.activity.mine;

import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.Order;

import java.util.List;

import app.util.HttpUtil;
import util.StringUtils2;

class LoadOrdersTask extends AsyncTask<Void, Integer, Integer> {
	final MyOrderActivity activity;
	private Context context;

	LoadOrdersTask(MyOrderActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
	}

	// 在这方法不能写ui操作
	@Override
	protected Integer doInBackground(Void... para) {
		// orderList stays null when the reply is empty or any step throws, and the message is
		// still sent, so the handler receives null.
		List<Order> orderList = null;
		try {
			// 请求api获取订单列表
			String loginName = activity.member.getLoginName();

			// Adding to filterMap keeps any grep entry the tab listener put there, so page,
			// loginName and the optional filter travel together.
			activity.filterMap.put("page", activity.page + "");
			activity.filterMap.put("loginName", loginName);

			String orderListUrl = AppConfig.getServerUrl() + "/member/order";
			String orderListStr = HttpUtil.get(orderListUrl, activity.filterMap);
			// 获取到了订单列表
			if (StringUtils2.isNotEmpty(orderListStr)) {
				JsonResult result = JSON
						.parseObject(orderListStr, JsonResult.class);
				String items = JSON.toJSONString(result.getData());
				orderList = JSON.parseArray(items, Order.class);
			}
		} catch (Exception e) {
			orderList = null;
			e.printStackTrace();
		}
		activity.handler.obtainMessage(1, orderList)
				.sendToTarget();
		return null;
	}

	// 当后台操作结束时，此方法将会被调用
	@Override
	protected void onPostExecute(Integer result) {
	}

	// 在调用publishProgress之后，此方法会被执行
	@Override
	protected void onProgressUpdate(Integer... progresses) {

	}
}
