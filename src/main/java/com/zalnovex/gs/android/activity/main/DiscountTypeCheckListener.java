package com.zalnovex.gs.android.activity.main;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * <p>
 * 优惠类型点击事件
 * </p>
 */
class DiscountTypeCheckListener implements
		RadioGroup.OnCheckedChangeListener {

	final DiscountFragment fragment;

	DiscountTypeCheckListener(DiscountFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Picking a type clears the list, resets page to 0 and reloads, sending the tab's tag as
	 * typeId.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		final RadioButton checkedRb = (RadioButton) fragment.tabGroup
				.findViewById(checkedId);

		fragment.discoveries.clear();
		fragment.adapter.notifyDataSetChanged();

		// The view id itself is stored as checkedTabId. Ids above 1 scroll the tab strip right by one
		// tab width; all others scroll left.
		fragment.checkedTabId = checkedId;
		if (fragment.checkedTabId > 1)
			fragment.scrollView.smoothScrollBy(checkedRb.getWidth(), 0);
		else
			fragment.scrollView.smoothScrollBy(-checkedRb.getWidth(), 0);
		fragment.page = 0;
		fragment.requestParams.put("typeId", checkedRb.getTag().toString());
		fragment.loadDiscoveries();
	}

}
