/*
 * Main-thread handler for MyPointsActivity's coupon exchange: 345 holds the parsed reply, 346 the
 * error text from a failed request, and 347 announces success and opens the success page.
 */
package com.zalnovex.gs.android.activity.mine.points;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import app.util.AppUtils;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.JsonResult;

class PointsResultHandler extends Handler {
	final MyPointsActivity activity;

	PointsResultHandler(MyPointsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		String str;
		switch (msg.what) {
		// 兑换请求返回结果
		case 345:
			activity.progressDialog.dismiss();
			JsonResult json = (JsonResult) msg.obj;
			if (json == null) {
				AppUtils.showToast(activity, R.string.unknown_exception);
				
			} else {
				if (json.getStatusCode() == 1) {
					// Success goes back through this same handler as 347; MyPointsActivity is not
					// finished, so returning to it runs onResume and reloads points and gifts.
					activity.handler.sendEmptyMessage(347);
				}else if(json.getStatusCode() == 3){
					// Status 3 opens the insufficient-points dialog, which reads selectedGift.
					activity.showInsufficientDialog();
				} else {
					AppUtils.showToast(activity, R.string.unknown_exception);
				}
			}
			break;
		// 兑换请求异常
		case 346:
			activity.progressDialog.dismiss();
			str = msg.obj.toString();
			AppUtils.showToast(activity, str);
			break;
		// 兑换成功
		case 347:
			str = activity.getResources().getString(
					R.string.exchange_success);			
			AppUtils.showToast(activity, str);
			activity.startActivity(new Intent(activity,	ExchangeSuccessActivity.class));
			break;
		}
	}
}
