package com.zalnovex.gs.android.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 优惠Item点击事件
 * 
 */
class DiscountItemClickListener implements AdapterView.OnItemClickListener {

	final DiscountFragment fragment;

	DiscountItemClickListener(DiscountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is skipped, and position n maps to discoveries[n-1]. Positions past the end
		// of the list are ignored.
		if (position > 0
				&& position <= fragment.discoveries.size()) {
			final Intent intent = new Intent(
					 fragment.getActivity(),
					DiscountActivity.class);
			intent.putExtra(
					"discovery",
					 fragment.discoveries
							.get(position - 1));

			 fragment.getActivity().startActivity(
					intent);
		}
	}

}
