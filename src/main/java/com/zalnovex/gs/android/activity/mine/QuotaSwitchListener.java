/*
 * Keeps noPasswordEnabled in step with the switch and shows the amount radio group only while the
 * switch is on. QuotaRadioListener reads that flag to choose between the picked amount and 0.
 */
package com.zalnovex.gs.android.activity.mine;

import android.view.View;
import android.widget.CompoundButton;

class QuotaSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final NoPasswordPayActivity activity;
	QuotaSwitchListener(NoPasswordPayActivity activity){
		this.activity=activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		activity.noPasswordEnabled=isChecked;
		if(isChecked)
			activity.amountGroup.setVisibility(View.VISIBLE);
		else
			activity.amountGroup.setVisibility(View.GONE);
	}
}
