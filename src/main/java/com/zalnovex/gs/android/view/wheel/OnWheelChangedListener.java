/*
 * WheelView calls this with the old and new index after each change.
 */
package com.zalnovex.gs.android.view.wheel;

/**
 * 滚轮当前项改变时回调
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
