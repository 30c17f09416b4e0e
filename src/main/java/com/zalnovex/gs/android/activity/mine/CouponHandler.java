/*
 * Turns status codes posted by the coupon screen's background tasks into UI changes. 11 and 15 end
 * the invite-info load, and 12 and 13 end a token submission with a dialog or a toast.
 */
package com.zalnovex.gs.android.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.util.AppUtils;

class CouponHandler extends Handler {

	final MyCouponAty coupon;

	CouponHandler(MyCouponAty coupon){
		this.coupon = coupon;
	}

	@Override
	public void dispatchMessage(Message msg) {
		// Overriding dispatchMessage itself bypasses Message callbacks, and codes other than these
		// four are dropped.
		switch(msg.what){
		case 11:
			coupon.gifView.stopAnimation();
			coupon.loadingLayout.setVisibility(View.GONE);
			coupon.couponTotal.setText(coupon.inviteInfo.getInvitationToken());
			coupon.showInviteText();
			coupon.initSharePopup();
			break;
		case 12:
			if(coupon.loadingDialog!=null)
				coupon.loadingDialog.dismiss();
			AppUtils.showAlertDialog(coupon, coupon.resultMessage, null);
			break;
		case 13:
			if(coupon.loadingDialog!=null)
				coupon.loadingDialog.dismiss();
			AppUtils.showToast(coupon,coupon.resultMessage);
			break;
		case 15:
			coupon.gifView.stopAnimation();		
			coupon.countView.setVisibility(View.VISIBLE);
			break;
		}
	}
}
