/*
 * Handles load results for the station info screen on the handler's thread. Message 22 stops the
 * animation and reveals the header text, without hiding the loading layout or redrawing the
 * station. Other codes are ignored.
 */
package com.zalnovex.gs.android.activity.gasstation;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public class InfoHandler extends Handler {
	
	final StationInfoActivity activity;
	
	public InfoHandler(StationInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		// Load finished: stop the animation, hide loadingLayout and redraw the station.
		case 21:
			activity.gifView.stopAnimation();
			activity.loadingLayout.setVisibility(View.GONE);
			activity.refreshStation();
			break;

		case 22:
			activity.gifView.stopAnimation();
			activity.headerText.setVisibility(View.VISIBLE);
			break;

		}
	}

}
