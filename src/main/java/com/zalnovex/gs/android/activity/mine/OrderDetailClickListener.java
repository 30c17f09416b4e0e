/*
 * Opens OrderActivity for one order, passing the Order as the serializable extra "order".
 * OrderListAdapter attaches this listener only to the detail button of pending orders.
 */
package com.zalnovex.gs.android.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnovex.gs.android.activity.pay.OrderActivity;
import com.zalnovex.gs.model.Order;

class OrderDetailClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	private final Order order;

	OrderDetailClickListener(OrderListAdapter adapter, Order order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, OrderActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("order", order);
		intent.putExtras(bundle);
		adapter.activity.startActivity(intent);
	}
}
