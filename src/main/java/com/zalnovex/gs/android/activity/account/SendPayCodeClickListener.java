/*
 * Send-code handler for the payment-password screen: locks the button, starts the countdown, and
 * then sends a code to the member's login number if it is a valid mobile number.
 */
package com.zalnovex.gs.android.activity.account;

import android.view.View;

import app.util.AppUtils;

import com.zalnovex.gs.android.R;

/**
	 * 点击发送验证码按钮回调
	 */
	class SendPayCodeClickListener implements
			android.view.View.OnClickListener {
		final ChangePayPswActivity activity;
		SendPayCodeClickListener(ChangePayPswActivity activity){
			this.activity = activity;
		}
		@Override
		public void onClick(View v) {
			// The lock and countdown start before the number is checked, so an invalid number
			// still leaves the button locked until the count runs out.
			this.activity.sendCodeButton.setClickable(false);
				
			this.activity.handler.sendEmptyMessage(768);
			
			// Depends on member having been loaded in onResume or after login.
			String phoneString = this.activity.member.getLoginName();
			
			if (!AppUtils.isMobileNumber(phoneString)) { // 验证手机号格式
				AppUtils.showToast(this.activity.getApplicationContext(),
						R.string.invalid_phone_number_format);
			} else {
				
				new Thread(new SendPayCodeRunnable(this,phoneString)).start();
			}
		}
	}
