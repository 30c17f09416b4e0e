/*
 * Main-thread dispatcher for the login screen. Worker threads, SmsReceiver and
 * FreeLoginCountdownTask post codes here, and each case changes the activity's button, dialog,
 * code field or result.
 */
package com.zalnovex.gs.android.activity.account;

import android.os.Handler;
import android.os.Message;

import app.util.AppUtils;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.JsonResult;

import java.util.Timer;
import java.util.TimerTask;

class FreeLoginHandler extends Handler {
	final FreeLoginActivity activity;
	
	FreeLoginHandler(FreeLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void dispatchMessage(Message msg) {
		JsonResult jsonResult;
		switch (msg.what) {
		// Send-code failure from SendLoginCodeRunnable, with the message text in obj.
		case 764:
			AppUtils.showToast(this.activity, (String) msg.obj);
			break;
		case 765:
			// Starts a 60-second lockout: the immediate run() shows 59, the daemon timer then
			// ticks once a second, and the button stays unclickable until the 766 case resets it.
			try {
				activity.countdown = 60;
				TimerTask timerTask = new FreeLoginCountdownTask(this);
				activity.countdownTimer = new Timer(true);
				activity.countdownTimer.schedule(timerTask,
						1000L, 1000L);
				timerTask.run();
				activity.sendCodeButton.setClickable(false);
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case 766:
			activity.sendCodeButton.setText(activity.countdown
					+ activity.getResources().getString(R.string.second_suffix));
			// countdown starts at 60 and drops by one per tick on the timer thread. Uses < 1, so a
			// tick handled after the count has passed zero still stops the timer.
			if (activity.countdown < 1) {
				activity.countdownTimer.cancel();
				activity.sendCodeButton.setText(activity.getResources().getString(R.string.reget_code));
				activity.sendCodeButton.setClickable(true);
			}
			break;
		// Sent by QuickLoginRunnable on an exception; obj is ignored and a fixed request-failed
		// toast is shown.
		case 769:
			activity.progressDialog.dismiss();
			AppUtils.showToast(this.activity.getApplicationContext(),
					R.string.request_failed);
			break;
		// Login reply. Status 1 shows success, returns 999 to the caller and closes the screen,
		// while any other status shows the SMS-login failure. A null result only dismisses the
		// dialog.
		case 767:
			activity.progressDialog.dismiss();
			jsonResult = (JsonResult) msg.obj;
			if (jsonResult != null) {
				if (jsonResult.getStatusCode() == 1) {
					AppUtils.showToast(activity, R.string.login_success);
					activity.setResult(999);
					activity.finish();
				} else if (jsonResult.getStatusCode() == 3) {
					AppUtils.showToast(activity, R.string.sms_login_failed);
				} else {
					AppUtils.showToast(activity, R.string.sms_login_failed);
				}
			}
			break;
		// Fills the code field with the code SmsReceiver extracted.
		case 774:
			this.activity.codeInput.setText(this.activity.smsCode);
			break;
		default:
			break;
		}
	}
}
