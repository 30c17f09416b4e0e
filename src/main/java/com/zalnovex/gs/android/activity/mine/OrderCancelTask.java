/*
 * Sends a DELETE for one order by its id. It posts what 2 to MyOrderActivity's handler when the
 * reply's status code is 1, and what 3 otherwise.
 */
package com.zalnovex.gs.android.activity.mine;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.Order;

import app.util.HttpUtil;

class OrderCancelTask implements Runnable {
	final OrderCancelClickListener parent;
	private final Order order;

	OrderCancelTask(OrderCancelClickListener parent, Order order) {
		this.parent = parent;
		this.order = order;
	}

	@Override
	public void run() {
		int message;
		try {
			String url = AppConfig.getServerUrl() + "/member/order/" + order.getId();
			String result = HttpUtil.delete(url, null);
			// A null reply, any other status code, or an exception all end in 3, so exactly one
			// message is always sent.
			if (result != null&&1==JSON.parseObject(result, JsonResult.class).getStatusCode()) {
				message = 2;
			} else {
				message = 3;
			}
		} catch (Exception e) {
			message = 3;
			e.printStackTrace();
		}
		parent.activity.handler.sendEmptyMessage(message);
	}
}
