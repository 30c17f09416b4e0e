/*
 * Caches the six widgets of one order row so that a recycled row skips findViewById, and keeps a
 * reference to the activity.
 */
package com.zalnovex.gs.android.activity.mine;

import android.widget.Button;
import android.widget.TextView;

/**
 * Holds one inflated row's views. It is stored as that row's tag.
 */
class OrderListViewHolder {
	final MyOrderActivity activity;

	OrderListViewHolder(MyOrderActivity activity) {
		this.activity = activity;
	}

	TextView stationName;
	TextView detail;
	TextView amount;
	TextView status;
	Button payButton;
	Button detailButton;
}
