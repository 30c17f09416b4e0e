/*
 * Attached to the suffix wheel by MyCarInfoActivity.showPrefixPicker, which sets suffixIndex to 0
 * each time the picker opens.
 */
package com.zalnovex.gs.android.activity.mine.car;

import com.zalnovex.gs.android.view.wheel.OnWheelChangedListener;
import com.zalnovex.gs.android.view.wheel.WheelView;

/**
 * Stores the suffix wheel position in suffixIndex.
 */
class SuffixWheelChangedListener implements OnWheelChangedListener {
	final MyCarInfoActivity activity;

	SuffixWheelChangedListener(MyCarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// newValue is a row of suffixNames; for example the third suffix stores 2.
		activity.suffixIndex = newValue;
	}
}
