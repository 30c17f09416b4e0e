/*
 * Forwards a click to the station info screen's share action.
 */
package com.zalnovex.gs.android.activity.gasstation;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
	
	final StationInfoActivity activity;
	
	ShareClickListener(StationInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showShare();
	}

}
