/*
 * Runs AddCarActivity's messages on the main looper. Message 800 turns platePrefixes into
 * prefixNames and enables the prefix button. Message 764 closes the progress dialog and toasts
 * msg.obj, and 765 toasts success and closes the screen.
 */
package com.zalnovex.gs.android.activity.mine.car;

import android.os.Handler;
import android.os.Message;

import com.zalnovex.gs.android.R;

import app.util.AppUtils;

class AddCarHandler extends Handler {
	final AddCarActivity activity;
	AddCarHandler(AddCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 800:
			// A null or empty list leaves prefixNames and the button unchanged.
			if (activity.platePrefixes != null && activity.platePrefixes.size() > 0) {
				activity.prefixNames = new String[activity.platePrefixes.size()];
				for (int i = 0; i < activity.platePrefixes.size(); i++) {
					activity.prefixNames[i] = activity.platePrefixes.get(i).getPrefix();
				}
				activity.prefixButton.setEnabled(true);
			}
			break;
		case 764:
			activity.progressDialog.dismiss();
			AppUtils.showToast(activity, msg.obj.toString());
			break;
		case 765: // 添加车牌成功
			String addSuccessedMessage = activity.getResources().getString(R.string.addplate_ok);
			AppUtils.showToast(activity, addSuccessedMessage);
			activity.finish(null);
			break;
		default:
			break;
		}
	}
}
