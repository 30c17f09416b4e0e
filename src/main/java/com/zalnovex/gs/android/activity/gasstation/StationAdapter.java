/*
 * Reuses StationListAdapter's row building with home fixed to true, and in rank mode overwrites
 * each row's tag with the row's 1-based place in the list.
 */
package com.zalnovex.gs.android.activity.gasstation;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.Station;

import java.util.List;

/**
 * Station rows for lists whose host handles the taps (search, price report, suitable stations); the
 * price is the saved grade's. In a price rank (rank = true) each row's tag shows its place instead.
 */
public class StationAdapter extends StationListAdapter {

	final boolean rank;

	public StationAdapter(Activity activity, List<Station> stations) {
		this(activity, stations, false);
	}

	public StationAdapter(Activity activity, List<Station> stations, boolean rank) {
		// The third argument of the parent constructor is home, not rank; rank lives only in this
		// class.
		super(activity, stations, true);
		this.rank = rank;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		// super.getView has already reset the tag's text and visibility, so a recycled row never
		// keeps an old rank; e.g. position 2 shows NO.3 on any station, partner or not.
		if (rank) {
			TextView tag = (TextView) row.findViewById(R.id.station_tag);
			tag.setText("NO." + (position + 1));
			tag.setVisibility(View.VISIBLE);
		}
		return row;
	}
}
