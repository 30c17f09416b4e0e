package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the AMap location SDK's fix (com.amap.api.location), which no registry serves: a
 * Location with the city and address that LocationManagerProxy takes from its settings.
 */
public class AMapLocation extends Location {
	String city;
	String address;

	public AMapLocation(String provider) {
		super(provider);
	}

	public String getCity() {
		return city;
	}

	public String getAddress() {
		return address;
	}
}
