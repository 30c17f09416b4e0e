/*
 * Binds a list of Order objects to order_item rows in a ListView. getView inflates a row only when
 * no recycled view is given, and keeps its four TextViews in an OrderViewHolder set as the row's
 * tag. On every call it fills them from the order at that position: the date as yyyy-MM-dd, the
 * quantity joined to its measure, the station name and the price after a "￥" sign. The list is
 * kept by reference, so callers change it and then call notifyDataSetChanged.
 */
package com.zalnovex.gs.android.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.Order;

import java.text.SimpleDateFormat;
import java.util.List;

public class OrderAdapter extends BaseAdapter {

	private List<Order> orders;
	private Context context;

	public OrderAdapter(Context context, List<Order> orders) {
		this.context = context;
		this.orders = orders;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		OrderViewHolder holder = null;
		if (convertView == null) {
			holder = new OrderViewHolder(this);
			// Inflated with a null parent, so the layout_ parameters on the root of order_item are
			// not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.order_item, null);
            holder.stationView = (TextView) convertView.findViewById(R.id.station);
            holder.dateView = (TextView) convertView.findViewById(R.id.order_date);
            holder.quantityView = (TextView) convertView.findViewById(R.id.order_quantity);
            holder.priceView = (TextView) convertView.findViewById(R.id.order_price);
            // order_item also holds the order list's row views; its pay button has no use here
            convertView.findViewById(R.id.orderDetailBtn).setVisibility(View.GONE);
            convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}
		// A new formatter is built for every row, and only the date part of getPostDate is shown.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String dateStr = sdf.format(orders.get(position).getPostDate());
		String quantity = orders.get(position).getQuantity() + orders.get(position).getMeasure();
		String station = orders.get(position).getStation().getName().toString();
		String money = "￥"+ orders.get(position).getPrice();
		
			holder.dateView.setText(dateStr);
			holder.quantityView.setText(quantity);
			holder.stationView.setText(station);
			holder.priceView.setText(money);
		return convertView;
	}

}
