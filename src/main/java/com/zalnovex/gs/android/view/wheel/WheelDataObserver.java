/*
 * Forwards adapter data-set events to the wheel: a change redraws it with invalidateWheel(false),
 * an invalidation with invalidateWheel(true).
 */
package com.zalnovex.gs.android.view.wheel;

import android.database.DataSetObserver;

/**
 * 滑轮数据监听
* <p>
 *
 */
class WheelDataObserver extends DataSetObserver {
	final WheelView wheelView;

	WheelDataObserver(WheelView wheelView) {
		this.wheelView = wheelView;
	}

	@Override
	public void onChanged() {
		wheelView.invalidateWheel(false);
	}

	@Override
	public void onInvalidated() {
		wheelView.invalidateWheel(true);
	}
}
