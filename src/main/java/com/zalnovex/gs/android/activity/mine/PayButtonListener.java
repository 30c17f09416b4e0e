package com.zalnovex.gs.android.activity.mine;

import android.view.View;

import app.paypassword.PayPasswordDialog;

/**
 * hasPayPassword comes from PasswordStatusTask. If it is true, the password dialog replies to the handler
 * with what 674.
 */
class PayButtonListener implements View.OnClickListener {
	final NoPasswordPayActivity activity;

	PayButtonListener(NoPasswordPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 已设置支付密码
		if (activity.hasPayPassword)
			new PayPasswordDialog(activity, activity.handler,
					674).show();
		else
			activity.showTipDialog();
	}
}
