/*
 * Forwards a tap on the points tip button to MyPointsActivity.openDetail, which opens the points
 * detail screen.
 */
package com.zalnovex.gs.android.activity.mine.points;

import android.view.View;

class DetailOpenClickListener implements View.OnClickListener {
	final MyPointsActivity activity;

	DetailOpenClickListener(MyPointsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openDetail(v);
	}
}
