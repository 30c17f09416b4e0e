package com.zalnovex.gs.android.activity.mine;

import android.widget.PopupWindow;

class PopupDismissListener2 implements PopupWindow.OnDismissListener {

	final MyCouponAty coupon;

	PopupDismissListener2(MyCouponAty coupon){
		this.coupon = coupon;
	}

	@Override
	public void onDismiss() {
		// Brings the window back to full opacity once the popup closes.
		coupon.setWindowAlpha(1f);

	}

}
