/*
 * Binds orders to order_item rows: station name, a detail line, the amount and a colored status.
 * The status decides which button is wired. Paid or canceled orders show payButton, which opens
 * MyOrderActivity.openOrderDialog. Pending orders get OrderDetailClickListener on detailButton.
 */
package com.zalnovex.gs.android.activity.mine;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.Order;

import java.util.List;

import app.util.PreciseMath;

class OrderListAdapter extends BaseAdapter {
	final MyOrderActivity activity;
	private LayoutInflater inflater;
	private List<Order> orders;
	String format;

	// 构造器
	public OrderListAdapter(MyOrderActivity activity, List data) {
		this.activity = activity;
		this.orders = data;

		this.inflater = LayoutInflater.from(this.activity);
		// format is the order_detail string, read once. It takes the gun number first and the
		// built detail text second.
		this.format = activity.getResources().getString(R.string.order_detail);
	}

	public int getCount() {
		return this.orders.size();
	}

	public Object getItem(int position) {
		return this.orders.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View view, ViewGroup root) {
		OrderListViewHolder holder = null;
		Order self = orders.get(position);
		// holder is always null here, so each call inflates a new row. Any colors set below
		// therefore never carry over from another order.
		if (null == holder) {
			view = inflater.inflate(R.layout.order_item, null);
			holder = new OrderListViewHolder(activity);
			holder.stationName = (TextView) view.findViewById(R.id.stationName);
			holder.detail = (TextView) view.findViewById(R.id.orderDesc);
			holder.amount = (TextView) view.findViewById(R.id.orderAmount);
			holder.status = (TextView) view.findViewById(R.id.orderStatus);
			holder.payButton = (Button) view.findViewById(R.id.payBtn);
			holder.detailButton = (Button) view
					.findViewById(R.id.orderDetailBtn);
			view.setTag(holder);
		}
		holder.stationName.setText(self.getStation().getName());
		// The detail text is the oil number, then the price with two decimals, "×", the quantity
		// and the measure, separated by tabs after a pointing-hand character.
		String orderDetail = "\t\t\u261e\t\t" + self.getOilNumber() + "\t\t\t"
				+ PreciseMath.twoDecimalFormat.format(self.getPrice()) + "×"
				+ self.getQuantity() + self.getMeasure();
		orderDetail = String.format(format, self.getGunNumber(), orderDetail);
		holder.detail.setText(orderDetail);
		holder.amount.setText("￥"
				+ PreciseMath.twoDecimalFormat.format(self.getAmount()));
		String statusText;
		// A null paid flag counts as not paid. A paid order and a canceled one both take this
		// branch.
		if ((self.getPaid() != null && self.getPaid()) || self.getCanceled()) {
			holder.detailButton.setVisibility(View.GONE);
			holder.payButton.setVisibility(View.VISIBLE);
			holder.payButton.setOnClickListener(new PayButtonClickListener(this,
					self));
			// Canceled wins over paid: a canceled order shows order_canceled, and both its status
			// and its amount turn gs_red.
			if (!self.getCanceled()) {
				statusText = activity.getResources().getString(
						R.string.order_paid);
				holder.status.setTextColor(Color.parseColor("#558b2f"));
			} else {
				statusText = activity.getResources().getString(
						R.string.order_canceled);
				holder.status.setTextColor(activity.getResources().getColor(
						R.color.gs_red));
				holder.amount.setTextColor(activity.getResources().getColor(
						R.color.gs_red));
			}
		} else {
			// Pending rows leave both button visibilities as the layout sets them and only wire
			// the detail button.
			statusText = activity.getResources().getString(
					R.string.order_pending);
			holder.detailButton.setOnClickListener(new OrderDetailClickListener(
					this, self));
			holder.status.setTextColor(Color.RED);
		}
		holder.status.setText(statusText);
		return view;
	}
}
