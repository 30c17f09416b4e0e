/*
 * Opens OrderDetialsActivity for a tapped order row, passing the Order as "order".
 */
package com.zalnovex.gs.android.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zalnovex.gs.android.activity.pay.OrderDetialsActivity;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
	final MyOrderActivity activity;

	OrderItemClickListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions are offset by one: position p maps to orders[p-1], and position 0 or anything
		// past the end is ignored. For example, with 3 orders, positions 1 to 3 open orders 0 to
		// 2.
		if (position > 0 && position <= activity.orders.size()) {
			Intent intent = new Intent(activity, OrderDetialsActivity.class);
			Bundle extras = new Bundle();
			extras.putSerializable("order", activity.orders.get(position - 1));
			intent.putExtras(extras);
			activity.startActivity(intent);
		}
	}
}
