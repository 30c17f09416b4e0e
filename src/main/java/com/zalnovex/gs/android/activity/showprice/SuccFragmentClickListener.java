/*
 * Hands the done button of ShowSuccFragment to its host activity. The cast requires the fragment
 * to be attached to a ShowPriceActivity when the button is clicked.
 */
package com.zalnovex.gs.android.activity.showprice;

import android.view.View;

/**
 * The ranks' done button: the points page if the report earned points, then the report screen closes.
 */
class SuccFragmentClickListener implements View.OnClickListener {
	final ShowSuccFragment fragment;

	SuccFragmentClickListener(ShowSuccFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		((ShowPriceActivity) fragment.getActivity()).finishWithLottery();
	}
}
