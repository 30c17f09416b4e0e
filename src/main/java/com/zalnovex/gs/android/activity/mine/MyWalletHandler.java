/*
 * Applies the wallet refresh results on the thread that owns this handler. What 11 shows the
 * balance from BalanceRefreshTask, and what 12 shows the counts from CouponRefreshTask.
 */
package com.zalnovex.gs.android.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;

import app.util.PreciseMath;

class MyWalletHandler extends Handler {
	final MyWalletActivity activity;

	MyWalletHandler(MyWalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 11:// 刷新余额完成
			// The balance label is written only while a user is logged in.
			if (GsApp.getInstance().isLoggedIn()) {
				((TextView) activity.findView(R.id.myCash))
						.setText("￥"
								+ PreciseMath.twoDecimalFormat
										.format(activity.balance));
			}
			break;
		case 12:
			// couponInfo is null until CouponRefreshTask has parsed a reply, so the labels keep
			// their text until then.
			if (activity.couponInfo != null) {
				activity.voucherCountView.setText(String.format(
						activity.countFormat, activity.couponInfo.getVoucherCoupon()));
				activity.couponView.setText(String.format(
						activity.countFormat,
						activity.couponInfo.getRefuelingCoupon()));
			}
			break;
		default:
			break;
		}
	}
}
