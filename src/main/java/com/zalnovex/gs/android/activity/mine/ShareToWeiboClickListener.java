/*
 * Passes the invite info's Weibo share text to the coupon screen's share helper, with empty first
 * two arguments and code 1.
 */
package com.zalnovex.gs.android.activity.mine;

import android.view.View;

class ShareToWeiboClickListener implements View.OnClickListener {
	
	final MyCouponAty coupon;
	
	ShareToWeiboClickListener(MyCouponAty coupon){
		this.coupon = coupon;
	}
	
	@Override
	public void onClick(View v) {
		coupon.shareHelper.share("", "", coupon.inviteInfo.getInviteeShareWeiboText(), 1);
	}
}
