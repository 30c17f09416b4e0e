/*
 * Turns the submit task's result codes into UI work on the thread that created the handler, which
 * is the activity's main thread. 243 dismisses the dialog, shows success and finishes the screen;
 * 244 dismisses it and shows failure; any other code does nothing.
 */
package com.zalnovex.gs.android.activity.mine.invoice;

import android.os.Handler;
import android.os.Message;

import com.zalnovex.gs.android.R;

import app.util.AppUtils;

class AddInvoiceHandler extends Handler {
	final AddInvoiceActivity activity;

	AddInvoiceHandler(AddInvoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 243:// 保存成功
			activity.progressDialog.dismiss();
			AppUtils.showToast(activity, R.string.my_info_update_success);
			activity.finish();
			break;
		case 244:// 保存失败
			activity.progressDialog.dismiss();
			AppUtils.showToast(activity, R.string.my_info_update_fail);
			break;

		default:
			break;
		}
	}
}
