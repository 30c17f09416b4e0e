/*
 * Redraws the map screen's markers when the station loader posts message 456; any other message is
 * dropped.
 */
package com.zalnovex.gs.android.activity.gasstation;

import android.os.Handler;
import android.os.Message;

class MapHandler extends Handler {
	
	final StationMapActivity activity;
	
	MapHandler(StationMapActivity activity){
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 456:
			activity.refreshMarkers();
			break;

		default:
			break;
		}
	}
	
	

}
