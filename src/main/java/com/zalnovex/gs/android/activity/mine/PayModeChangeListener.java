/*
 * Receives the checked-change callback of the pay-mode group and takes no action, so switching
 * modes changes no field, preference or request.
 */
package com.zalnovex.gs.android.activity.mine;

import android.widget.RadioGroup;

/**
 * Pay-mode choice on SettingNoPasswordPayActivity. That screen saves nothing (NoPasswordPayActivity
 * is the one that submits the quota), so the group's own checked state is the only record.
 */
class PayModeChangeListener implements RadioGroup.OnCheckedChangeListener {
	final SettingNoPasswordPayActivity activity;

	PayModeChangeListener(SettingNoPasswordPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
	}
}
