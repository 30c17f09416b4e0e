/*
 * Maps the update and delete tasks' result codes to UI work on the main thread. 243 and 245
 * dismiss progressDialog, show their success text and finish the screen. 244 and 246 dismiss the
 * dialog and show the shared failure text. Any other code is ignored.
 */
package com.zalnovex.gs.android.activity.mine.invoice;

import android.os.Handler;
import android.os.Message;

import com.zalnovex.gs.android.R;

import app.util.AppUtils;

class InvoiceInfoHandler extends Handler {
	final InvoiceInfoActivity activity;

	InvoiceInfoHandler(InvoiceInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 243:// 保存成功
			activity.progressDialog.dismiss();
			AppUtils.showToast(activity, R.string.invoice_save_success);
			activity.finish();
			break;
		case 244:// 保存失败
			activity.progressDialog.dismiss();
			AppUtils.showToast(activity, R.string.my_info_update_fail);
			break;
		case 245:// 删除成功
			activity.progressDialog.dismiss();
			AppUtils.showToast(activity, R.string.invoice_delete_success);
			activity.finish();
			break;
		case 246:// 删除失败
			activity.progressDialog.dismiss();
			AppUtils.showToast(activity, R.string.my_info_update_fail);
			break;

		default:
			break;
		}
	}
}
