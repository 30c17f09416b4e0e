/*
 * Opens MyCarInfoActivity's engine edit dialog when the read-only engine field is clicked.
 */
package com.zalnovex.gs.android.activity.mine.car;

import android.view.View;
import android.view.View.OnClickListener;

class EngineClickListener implements OnClickListener {
	final MyCarInfoActivity activity;

	EngineClickListener(MyCarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showEngineEditDialog();
	}
}
