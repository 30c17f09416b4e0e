/*
 * Groups the note, oil name, original price, actual price and distance text views with their
 * owning info activity; nothing fills them here.
 */
package com.zalnovex.gs.android.activity.gasstation;

import android.widget.TextView;

public class InfoViews {
	
	TextView noteView;
	TextView oilNameView;
	TextView originalPriceView;
	TextView actualPriceView;
	TextView distanceView;
	
	final StationInfoActivity activity;
	
	public InfoViews(StationInfoActivity activity){
		this.activity = activity;
	}

}
