/*
 * Turns the results of MyExchangeInfoActivity's background exchange request into UI on the main
 * thread: 345 carries the parsed reply, 346 an error text, and 347 the move to the success page.
 */
package com.zalnovex.gs.android.activity.mine.points;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import app.util.AppUtils;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.JsonResult;

class ExchangeResultHandler extends Handler {
	final MyExchangeInfoActivity activity;

	ExchangeResultHandler(MyExchangeInfoActivity activity) {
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
				AppUtils.showToast(activity,R.string.unknown_exception);
			}else{
				// Status 1 toasts success at once, and the 347 sent to this same handler 1000 ms
				// later opens the success page and finishes this activity; status 3 means the
				// member has too few points.
				if (json.getStatusCode() == 1) {
					str = activity.getResources().getString(R.string.exchange_success);
					activity.exchangeHandler.sendEmptyMessageDelayed(347, 1000);
					AppUtils.showToast(activity, str);
				} else if(json.getStatusCode() == 3){
					activity.showInsufficientDialog();
				}else{
					AppUtils.showToast(activity,R.string.unknown_exception);	
				}
			}
			break;
		// 兑换请求异常
		case 346:
			activity.progressDialog.dismiss();
			str = msg.obj.toString();			
			AppUtils.showToast(activity,str);
			break;
		// 跳转到兑换成功页面
		case 347:
			activity.startActivity(new Intent(activity,ExchangeSuccessActivity.class));
			activity.finish();
		}
	}
}
