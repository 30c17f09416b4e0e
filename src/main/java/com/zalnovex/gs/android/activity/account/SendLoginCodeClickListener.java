/*
 * Send-code button handler for the login screen: validates the typed phone number, then starts the
 * lockout countdown, registers the SMS receiver, and requests the code on a worker thread.
 */
package com.zalnovex.gs.android.activity.account;

import android.view.View;

import app.util.AppUtils;

import com.zalnovex.gs.android.R;

class SendLoginCodeClickListener implements android.view.View.OnClickListener {
	final FreeLoginActivity activity;
	SendLoginCodeClickListener(FreeLoginActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// 获取界面控件数据
		String phone = this.activity.phoneInput.getText().toString();
		// 验证手机号格式
		if (!AppUtils.isMobileNumber(phone)) {
			AppUtils.showToast(this.activity.getApplicationContext(),
					R.string.invalid_phone_number_format);
		} else {
			// The receiver is registered before the request starts, so an SMS that arrives quickly
			// can still be caught and its code filled in.
			this.activity.handler.sendEmptyMessage(765);
			this.activity.registerSmsReceiver();
			new Thread(new SendLoginCodeRunnable(this)).start();
		}
	}
}
