package com.zalnovex.gs.android.activity.main;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * <p>
 * 优惠View Holder
 * </p>
 * 
 */
class DiscountViewHolder {
	/**
	 * Holds the row's child views so getView does not look them up again when the row is reused.
	 */
	ImageView imageView;
	TextView titleView;
	TextView summaryView;
	final DiscountFragment fragment;

	DiscountViewHolder(DiscountFragment fragment) {
		this.fragment = fragment;
	}
}
