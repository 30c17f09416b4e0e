/*
 * Submit handler for the payment password: checks that both entries match, are exactly six
 * characters long, and that the code has at least five characters, then shows an "updating" dialog
 * and starts SetPaymentRunnable.
 */
package com.zalnovex.gs.android.activity.account;

import android.content.Context;
import android.view.View;

import app.util.AppUtils;

import com.zalnovex.gs.android.R;

class SetPaymentClickListener implements android.view.View.OnClickListener {
		final ChangePayPswActivity activity;
		SetPaymentClickListener(ChangePayPswActivity activity){
			this.activity = activity;
		}
		@Override
		public void onClick(View v) {
			activity.newPsw = activity.newPswInput.getText().toString();
			activity.confirmPsw = activity.confirmPswInput.getText().toString();

			// Example: "123456" and "123465" fail here; "12345" twice fails the length check;
			// "123456" twice with code "1234" fails the code check.
			if (!activity.newPsw.equals(activity.confirmPsw)) { // 判断两次输入的新密码是否一致
				AppUtils.showToast(activity.getApplicationContext(),
						R.string.psw_confirmation_failed);
			} else if (activity.newPsw.length() != 6) { // 判断新密码是否为6位
				AppUtils.showToast(activity.getApplicationContext(),
						R.string.password_should_be_six_number);
			} else if (activity.codeInput.getText().toString().length() < 5) { // 判断验证码是否正常
				AppUtils.showToast(activity,
						R.string.password_check_failed);
			} else {
				// The dialog must exist before the thread starts, because both handler replies
				// (766 and 764) dismiss it.
				activity.progressDialog = AppUtils.createLoadingDialog((Context) activity,
						R.string.updating);
				activity.progressDialog.show();
				new Thread(new SetPaymentRunnable(this)).start();
			}
		}
	}
