/*
 * Keeps the suffix wheel in step with the prefix wheel. When the prefix changes, that prefix's
 * suffix list becomes the new suffixNames and the adapter of the stored wheel.
 */
package com.zalnovex.gs.android.activity.mine.car;

import com.zalnovex.gs.android.view.wheel.OnWheelChangedListener;
import com.zalnovex.gs.android.view.wheel.WheelView;

import java.util.List;

import adapter.ArrayWheelAdapter;

/**
 * 车辆信息插字母 监听器
 */
class PrefixWheelListener implements OnWheelChangedListener {

	/**
	 * This is the wheel whose contents get replaced; onChanged uses it, not the wheel that fired
	 * the change.
	 */
	private final WheelView wheel;
	final AddCarActivity activity;

	PrefixWheelListener(AddCarActivity activity, WheelView wheel) {
		this.activity = activity;
		this.wheel = wheel;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {

		// This wheel's position goes into prefixIndex, which the confirm listeners use to index
		// prefixNames.
		activity.prefixIndex = newValue;
		List<String> childs = activity.platePrefixes.get(activity.prefixIndex).getSuffix();

		// For example, a prefix whose getSuffix() list has three entries yields a three-element
		// suffixNames in the same order.
		activity.suffixNames = new String[childs.size()];

		for (int i = 0; i < childs.size(); i++) {
			activity.suffixNames[i] = childs.get(i);
		}

		activity.suffixAdapter = new ArrayWheelAdapter<String>(activity, activity.suffixNames);
		this.wheel.setCurrentItem(0, true);
		this.wheel.setViewAdapter(activity.suffixAdapter);

	}
}
