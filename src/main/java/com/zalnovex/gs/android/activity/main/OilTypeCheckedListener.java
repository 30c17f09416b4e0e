package com.zalnovex.gs.android.activity.main;

import android.widget.Button;

import com.zalnovex.gs.android.view.mutillineradiogroup.CheckedChangeCallback;
import com.zalnovex.gs.android.view.mutillineradiogroup.MultiLineRadioGroup;

/**
 * <p>
 * 油号选择事件
 * </p>
 * 
 */
class OilTypeCheckedListener implements CheckedChangeCallback {
	private final Button button;
	final HomeFragment fragment;

	OilTypeCheckedListener(HomeFragment fragment, Button button) {
		this.fragment = fragment;
		this.button = button;
	}

	/**
	 * Any checked item enables the confirm button. itemChecked is later passed to findViewById, so
	 * it is used as a view id.
	 */
	@Override
	public void onItemChecked(MultiLineRadioGroup group, int itemChecked) {
		button.setEnabled(true);
		fragment.checkedOilId = itemChecked;
	}
}
