/*
 * Opens the traffic map for the station shown on the info screen, passing that station as a
 * serializable extra under "station", the same key the map screen uses when it opens the info
 * screen.
 */
package com.zalnovex.gs.android.activity.gasstation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnovex.gs.android.activity.main.TrafficMapActivity;

class TrafficClickListener implements View.OnClickListener {

	final StationInfoActivity activity;
	
	TrafficClickListener(StationInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, TrafficMapActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("station", activity.station);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

}
