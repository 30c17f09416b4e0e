/*
 * Works like the Weixin share but with code 3, and the invite info's Weixin text fills both the
 * title slot and the text slot.
 */
package com.zalnovex.gs.android.activity.mine;

import android.view.View;

import com.zalnovex.gs.android.R;

class ShareToWeixinTimelineClickListener implements View.OnClickListener{

	final MyCouponAty coupon;

	ShareToWeixinTimelineClickListener(MyCouponAty coupon){
		this.coupon = coupon;
	}
	
	@Override
	public void onClick(View v) {
		coupon.shareHelper.share(R.drawable.icon, 
				"http://share.example/invitation", 
				coupon.inviteInfo.getInviteeShareWeixinText(), 
				coupon.inviteInfo.getInviteeShareWeixinText(), 
				3);
	}
	
}
