/*
 * Restores the coupon screen's window alpha when the share popup closes, however it was closed.
 */
package com.zalnovex.gs.android.activity.mine;

import android.widget.PopupWindow;

class SharePopupDismissListener implements PopupWindow.OnDismissListener {

	final MyCouponAty coupon;

	SharePopupDismissListener(MyCouponAty coupon){
		this.coupon = coupon;
	}

	@Override
	public void onDismiss() {
		// Brings the window back to full opacity once the popup closes.
		coupon.setWindowAlpha(1f);

	}

}
