/*
 * Opens MyCarInfoActivity's chassis edit dialog when the read-only chassis field is clicked.
 */
package com.zalnovex.gs.android.activity.mine.car;

import android.view.View;
import android.view.View.OnClickListener;

class ChassisClickListener implements OnClickListener {
	final MyCarInfoActivity activity;

	ChassisClickListener(MyCarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showChassisEditDialog();
	}
}
