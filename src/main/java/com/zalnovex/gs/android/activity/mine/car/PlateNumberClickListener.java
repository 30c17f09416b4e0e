/*
 * Opens MyCarInfoActivity's plate number edit dialog when the plate number text is clicked.
 */
package com.zalnovex.gs.android.activity.mine.car;

import android.view.View;
import android.view.View.OnClickListener;

class PlateNumberClickListener implements OnClickListener {
	final MyCarInfoActivity activity;

	PlateNumberClickListener(MyCarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPlateNumberEditDialog();
	}
}
