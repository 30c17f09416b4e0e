package com.zalnovex.gs.android.activity.mine.points;

import android.widget.TextView;

/**
 * Holds one detail row's title, amount, time and description views.
 */
public class DetailViewHolder{
	final MyPointsDetailActivity activity;

	TextView titleView;
	TextView amountView;
	TextView timeView;
	TextView descriptionView;
	
	public DetailViewHolder(MyPointsDetailActivity activity) {
		this.activity = activity;

	}
}
