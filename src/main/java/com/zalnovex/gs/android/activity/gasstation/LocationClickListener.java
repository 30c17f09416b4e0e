/*
 * Handles the relocate button and the fix that follows it. onClick asks the network provider for
 * one location, with this object as listener. onLocationChanged writes the fix to the app state,
 * tells the activity through message 22 and reloads the list.
 */
package com.zalnovex.gs.android.activity.gasstation;

import android.content.SharedPreferences;
import android.location.Location;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.zalnovex.gs.android.GsApp;

/**
 * Relocates: asks for one fix, keeps it where the other screens read the location (userInfo and the
 * preferences, as MainActivity does), shows its place and reloads the stations around it.
 */
class LocationClickListener implements View.OnClickListener, AMapLocationListener {
	final NearStationListActivity activity;

	LocationClickListener(NearStationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// A minimum time of -1 asks for a single fix.
		LocationManagerProxy.getInstance(activity).requestLocationData(LocationProviderProxy.AMapNetwork, -1, 15, this);
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		if (location == null) {
			// A null fix changes nothing.
			return;
		}
		// Coordinates are stored as decimal text, matching the preference strings.
		String lat = location.getLatitude() + "";
		String lng = location.getLongitude() + "";
		GsApp.getInstance().userInfo.put("lat", lat);
		GsApp.getInstance().userInfo.put("lng", lng);
		GsApp.getInstance().userInfo.put("myLocation", location.getAddress());
		SharedPreferences.Editor editor = GsApp.getInstance().preferences.edit();
		editor.putString("lat", lat);
		editor.putString("lng", lng);
		editor.putString("myLocation", location.getAddress());
		// commit writes synchronously, so the preferences are saved before the list reloads.
		editor.commit();
		activity.handler.sendEmptyMessage(22);
		// Runs after the location is stored, so the reload starts with the new fix in place.
		StationListLoader.reload(activity);
	}

	/**
	 * Only the AMapLocation overload is used.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}
}
