package com.zalnovex.gs.android.activity.main;

import android.widget.CompoundButton;

/**
 * <p>
 * 路况图层开关
 * </p>
 * 
 */
class TrafficToggleListener implements CompoundButton.OnCheckedChangeListener {

	final TrafficMapActivity activity;
	
	TrafficToggleListener(TrafficMapActivity activity){
		this.activity = activity;
	}

	/**
	 * The switch state goes straight to the map: checked shows the traffic layer, unchecked hides
	 * it.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.aMap.setTrafficEnabled(isChecked);
	}

}
