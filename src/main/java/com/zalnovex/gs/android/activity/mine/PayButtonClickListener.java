/*
 * Row button handler that opens MyOrderActivity's order dialog for the order it was created with.
 * OrderListAdapter attaches it to paid or canceled orders.
 */
package com.zalnovex.gs.android.activity.mine;

import android.view.View;

import com.zalnovex.gs.model.Order;

class PayButtonClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;

	private final Order order;

	PayButtonClickListener(OrderListAdapter adapter, Order order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		MyOrderActivity.openOrderDialog(adapter.activity, order);
	}
}
