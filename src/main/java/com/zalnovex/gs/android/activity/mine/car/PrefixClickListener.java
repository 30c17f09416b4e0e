/*
 * Opens MyCarInfoActivity's prefix wheel picker; the button it serves starts disabled until a
 * non-empty prefix list is known.
 */
package com.zalnovex.gs.android.activity.mine.car;

import android.view.View;
import android.view.View.OnClickListener;

class PrefixClickListener implements OnClickListener {
	final MyCarInfoActivity activity;

	PrefixClickListener(MyCarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPrefixPicker();
	}
}
