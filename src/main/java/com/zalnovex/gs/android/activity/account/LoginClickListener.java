/*
 * Login-button handler: requires the agreement box to be checked, a valid mobile number and a
 * non-empty code, then shows a loading dialog and starts QuickLoginRunnable.
 */
package com.zalnovex.gs.android.activity.account;

import android.content.Context;
import android.view.View;

import app.util.AppUtils;

import com.ta.utdid2.android.utils.StringUtils;
import com.zalnovex.gs.android.R;

class LoginClickListener implements android.view.View.OnClickListener {
	final FreeLoginActivity activity;
	LoginClickListener(FreeLoginActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// 判断是否同意协议
		if (!activity.agreeCheckBox.isChecked()) {
			AppUtils.showToast(this.activity.getApplicationContext(),
					this.activity.getResources().getString(R.string.please_read_and_agree_terms));
		} else {
			// 获取填写的数据
			activity.loginName = this.activity.phoneInput.getText().toString();
			activity.validationCode = this.activity.codeInput.getText().toString();
			// Checks run in order, and only the first failure is shown: with the box checked and
			// an invalid number, the code field is never examined.
			if (!AppUtils.isMobileNumber(this.activity.loginName)) { // 验证手机号
				AppUtils.showToast(this.activity.getApplicationContext(),
						R.string.invalid_phone_number_format);
			} else if (StringUtils.isEmpty(this.activity.validationCode)) { // 验证码未输入
				AppUtils.showToast(this.activity.getApplicationContext(),
						this.activity.getResources().getString(
								R.string.please_enter_validation_code));
			} else {
				// The dialog is created before the thread starts, because the handler's reply and
				// failure cases dismiss it.
				this.activity.progressDialog = AppUtils.createLoadingDialog(
						(Context) this.activity, R.string.loging);
				this.activity.progressDialog.show();
				new Thread(new QuickLoginRunnable(this)).start();
			}
		}
	}

}
