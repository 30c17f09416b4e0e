/*
 * Shares through the coupon screen's share helper with the app icon, a fixed invitation link, the
 * share title string, the invite info's Weixin text and code 2.
 */
package com.zalnovex.gs.android.activity.mine;

import android.view.View;

import com.zalnovex.gs.android.R;

class ShareToWeixinClickListener implements View.OnClickListener{
	
	final MyCouponAty coupon;

	ShareToWeixinClickListener(MyCouponAty coupon){
		this.coupon = coupon;
	}
	
	@Override
	public void onClick(View v) {
		coupon.shareHelper.share(R.drawable.icon, 
				"http://share.example/invitation", 
				coupon.getString(R.string.share_title), 
				coupon.inviteInfo.getInviteeShareWeixinText(),
				2);
	}
}
