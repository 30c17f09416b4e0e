/*
 * On click, shows the invite info's invitee detail text in an alert dialog; inviteInfo must
 * already be loaded.
 */
package com.zalnovex.gs.android.activity.mine;

import android.view.View;

import app.util.AppUtils;

class InviteeDetailClickListener implements View.OnClickListener {

	final MyCouponAty coupon;

	InviteeDetailClickListener(MyCouponAty coupon){
		this.coupon = coupon;
	}

	@Override
	public void onClick(View v) {
		AppUtils.showAlertDialog(coupon,
				coupon.inviteInfo.getInviteeDetailedText(),
				null);
	}
}
