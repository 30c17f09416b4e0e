/*
 * Receives the feedback thread's results on the UI thread, closes the loading dialog and shows a
 * toast; a success also schedules closing the screen.
 */
package com.zalnovex.gs.android.activity.gasstation;

import android.os.Handler;
import android.os.Message;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.JsonResult;

import app.util.AppUtils;

class SendHandler extends Handler {
	
	final StationSendError activity;
	
	SendHandler(StationSendError activity){
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 164:
			activity.progressDialog.dismiss();
			AppUtils.showToast(activity, msg.obj.toString());
			break;
		case 165:
			// Arrives one second after a successful submit and closes the screen.
			activity.finish(null);
			break;
		case 166:
			activity.progressDialog.dismiss();
			JsonResult result = (JsonResult) msg.obj;
			// Status code 1 counts as success and 3 shows the feedback_empty text; a null result
			// or any other code shows the generic submit error.
			if (result == null) {
				AppUtils.showToast(activity, activity.getResources().getString(
						R.string.feedback_submit_error));
			} else if (result.getStatusCode() == 1) {
				activity.handler.sendEmptyMessageDelayed(
						165, 1000);
				AppUtils.showToast(
						activity,
						activity.getResources().getString(
								R.string.feedback_submit_success));
			} else if (result.getStatusCode() == 3) {
				AppUtils.showToast(activity,
						activity.getResources().getString(R.string.feedback_empty));
			} else{
				AppUtils.showToast(activity, activity.getResources().getString(
						R.string.feedback_submit_error));
			}
			break;
		default:
			break;
		}
	}

}
