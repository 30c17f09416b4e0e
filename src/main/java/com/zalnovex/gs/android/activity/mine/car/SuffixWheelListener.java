package com.zalnovex.gs.android.activity.mine.car;

import com.zalnovex.gs.android.view.wheel.OnWheelChangedListener;
import com.zalnovex.gs.android.view.wheel.WheelView;

/**
 * 车辆信息已有字母 监听器
 */
class SuffixWheelListener implements OnWheelChangedListener {

	final AddCarActivity activity;

	SuffixWheelListener(AddCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// The position goes into suffixIndex, which indexes suffixNames on confirm.
		activity.suffixIndex = newValue;
	}
}
