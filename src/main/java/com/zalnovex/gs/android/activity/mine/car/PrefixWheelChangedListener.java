/*
 * Keeps the suffix wheel in step with the prefix wheel: each prefix change refills suffixNames and
 * suffixAdapter from the chosen PlatePrefix.
 */
package com.zalnovex.gs.android.activity.mine.car;

import com.zalnovex.gs.android.view.wheel.OnWheelChangedListener;
import com.zalnovex.gs.android.view.wheel.WheelView;

import adapter.ArrayWheelAdapter;

import java.util.List;

class PrefixWheelChangedListener implements OnWheelChangedListener {
	final MyCarInfoActivity activity;
	/**
	 * The suffix wheel of the same picker dialog, passed in by showPrefixPicker.
	 */
	private final WheelView wheelView;

	PrefixWheelChangedListener(MyCarInfoActivity activity, WheelView suffixWheel) {
		this.activity = activity;
		this.wheelView = suffixWheel;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// The prefix wheel position is stored in prefixIndex and selects the entry. For example,
		// item 3 shows platePrefixes.get(3)'s suffixes.
		activity.prefixIndex = newValue;
		List<String> suffixs = activity.platePrefixes.get(activity.prefixIndex).getSuffix();
		activity.suffixNames = new String[suffixs.size()];
		for (int i = 0; i < suffixs.size(); i++) {
			activity.suffixNames[i] = suffixs.get(i);
		}
		activity.suffixAdapter = new ArrayWheelAdapter<String>(activity, activity.suffixNames);
		// Every new prefix starts the suffix wheel back at its first row.
		wheelView.setCurrentItem(0, true);
		wheelView.setViewAdapter(activity.suffixAdapter);
	}
}
