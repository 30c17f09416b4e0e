package com.zalnovex.gs.android.activity.mine.points;

import android.widget.TextView;

/**
 * Holds one detail row's amount, time and description views.
 */
public class DetailViewHolder{
	final MyPointsDetailActivity activity;

	TextView amountView;
	TextView timeView;
	TextView descriptionView;
	
	public DetailViewHolder(MyPointsDetailActivity activity) {
		this.activity = activity;

	}
}
