/*
 * Handles NoPasswordPayActivity's messages. What 345, sent by QuotaFetchTask, refreshes the views.
 * What 456 and 457, from PasswordSubmitTask, close the progress dialog and toast success or
 * failure; success also finishes the activity. What 674 carries the password entered in the pay
 * password dialog.
 */
package com.zalnovex.gs.android.activity.mine;

import android.os.Handler;
import android.os.Message;

import com.zalnovex.gs.android.R;

import app.util.AppUtils;
import util.StringUtils2;

class PasswordPayHandler extends Handler {
	final NoPasswordPayActivity activity;

	PasswordPayHandler(NoPasswordPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 345:
			activity.refreshViews();
			break;
		case 457:// 提交失败
			activity.progressDialog.dismiss();
			AppUtils.showToast(activity, R.string.set_pwd_free_fail);
			break;
		case 456:// 提交成功
			activity.progressDialog.dismiss();
			AppUtils.showToast(activity, R.string.set_pwd_free_success);
			activity.finish();
			break;
		case 674:// 校验支付密码
			String payPassword = msg.obj.toString();
			// An empty value or "-1" submits nothing. Otherwise the password is sent with the
			// currently selected amount as the quota.
			if (StringUtils2.isNotEmpty(payPassword)
					&& !payPassword.equals("-1")) {
				activity.submitSetting(payPassword, activity.selectedAmount);
			}
			break;
		default:
			break;
		}
	}
}
