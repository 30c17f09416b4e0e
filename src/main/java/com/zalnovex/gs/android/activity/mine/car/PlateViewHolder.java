/*
 * Holds the text views of one car-list row, filled in by PlateListAdapter.getView.
 */
package com.zalnovex.gs.android.activity.mine.car;

import android.widget.TextView;

/**
 * 车辆列表 ViewHolder
 */
public class PlateViewHolder {
	TextView infoText;
	TextView plateText;
	TextView detailText;
	final PlateListAdapter adapter;

	public PlateViewHolder(final PlateListAdapter adapter) {
		this.adapter = adapter;
	}
}
