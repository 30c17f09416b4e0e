/*
 * Registers the app ID with the WeChat SDK each time a broadcast arrives and logs whether
 * registration succeeded.
 */
package com.zalnovex.gs.android.activity.pay.weixin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		// 将该app注册到微信
		IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		// The boolean result is only logged, so a failed registration does not stop or retry
		// anything.
		boolean isSuccess = api.registerApp("YOUR_WECHAT_APP_ID");
		Log.i("registerApp to wechat", new Boolean(isSuccess).toString());
	}
}
