/*
 * Maps the checked amount radio button to selectedAmount; for example, payment_amount_500 gives
 * 500. While noPasswordEnabled is false, any change sets it to 0. An unknown id leaves it
 * unchanged. What 674 later submits this value as the quota.
 */
package com.zalnovex.gs.android.activity.mine;

import android.widget.RadioGroup;

import com.zalnovex.gs.android.R;

class QuotaRadioListener implements RadioGroup.OnCheckedChangeListener {
	final NoPasswordPayActivity activity;

	QuotaRadioListener(NoPasswordPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (activity.noPasswordEnabled) {
			switch (group.getCheckedRadioButtonId()) {
			case R.id.payment_amount_200:// 200元
				activity.selectedAmount = 200;
				break;
			case R.id.payment_amount_300:// 300元
				activity.selectedAmount = 300;
				break;
			case R.id.payment_amount_500:// 500元
				activity.selectedAmount = 500;
				break;
			case R.id.payment_amount_800:// 800元
				activity.selectedAmount = 800;
				break;
			case R.id.payment_amount_1000:// 1000元
				activity.selectedAmount = 1000;
				break;
			default:
				break;
			}
		} else {
			activity.selectedAmount = 0;
		}
	}
}
