/*
 * Keeps one row's icon, name, amount and date views so getView can fill them right after inflating
 * the row.
 */
package com.zalnovex.gs.android.activity.mine.mywallet;

import android.widget.ImageView;
import android.widget.TextView;

class CouponViewHolder {

	final CouponAdapter adapter;
	ImageView icon;
	TextView nameView;
	TextView amountView;
	TextView dateView;

	CouponViewHolder(CouponAdapter adapter) {
		this.adapter = adapter;
	}
}
