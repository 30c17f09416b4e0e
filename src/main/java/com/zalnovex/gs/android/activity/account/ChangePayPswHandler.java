/*
 * Main-thread dispatcher for the payment-password screen. SetPaymentRunnable, SendPayCodeRunnable,
 * the click listener and PayPswCountdownTask post message codes here, and each case acts on the
 * activity's progress dialog, toasts or send-code button.
 */
package com.zalnovex.gs.android.activity.account;

import android.os.Handler;
import android.os.Message;

import app.util.AppUtils;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.JsonResult;

import java.util.Timer;
import java.util.TimerTask;

class ChangePayPswHandler extends Handler {
		final ChangePayPswActivity activity;
		ChangePayPswHandler(ChangePayPswActivity activity){
			this.activity = activity;
		}
		@Override
		public void dispatchMessage(Message msg) {
			JsonResult jsonResult;
			switch (msg.what) {
			// Sent by SetPaymentRunnable on an exception, with the network-failure text as obj;
			// the progress dialog exists because the click listener created it before starting
			// that thread.
			case 764:
				activity.progressDialog.dismiss();
				AppUtils.showToast(activity, msg.obj.toString());
				break;
			// Posted with a one-second delay after a successful update, and closes the screen.
			case 765:
				this.activity.finish(null);
				break;
			// Reply from SetPaymentRunnable. Status 1 shows success and finishes, status 3 shows
			// the code-check failure, and any other status shows the generic request failure.
			case 766:
				activity.progressDialog.dismiss();
				jsonResult = (JsonResult) msg.obj;
				if (jsonResult.getStatusCode() == 1) {
					String result = "";
					if (jsonResult.getStatusCode() == 1) {
						result = activity.getResources().getString(R.string.get_library_number_success);
						activity.handler.sendEmptyMessageDelayed(
								765, 1000L);
					} else {
						result = activity.getResources().getString(R.string.set_payment_failed);
					}
					AppUtils.showToast(activity, result);
					activity.finish();
				} else if (jsonResult.getStatusCode() == 3) {
					AppUtils.showToast(activity,
							activity.getResources().getString(R.string.password_check_failed));

				} else {
					AppUtils.showToast(activity, R.string.request_failed);
				}
				break;
			// Countdown tick: shows the remaining seconds plus a suffix, for example "42" followed
			// by the suffix string. Below 1, the timer is stopped and cleared, and the button is
			// reset to "get again" and made clickable.
			case 767:
				activity.sendCodeButton.setText(activity.countdown
						+ activity.getResources().getString(R.string.second_suffix));
				if (activity.countdown < 1) {
					activity.countdownTimer.cancel();
					activity.countdownTimer = null;
					activity.sendCodeButton.setText(activity.getResources().getString(R.string.reget_code));
					activity.sendCodeButton.setClickable(true);
				}
				break;

			case 768:
				// Starts the lockout at 60 seconds. The immediate run() drops the count to 59 and
				// shows it at once, and the daemon timer then ticks every second, starting one
				// second later. After 59 more ticks the count reaches 0 and the tick case stops
				// the timer.
				activity.countdown = 60;
				TimerTask timerTask = new PayPswCountdownTask(this);
				activity.countdownTimer = new Timer(true);
				activity.countdownTimer.schedule(timerTask,
						1000L, 1000L);
				timerTask.run();
				break;
			case 769:
				AppUtils.showToast(this.activity, (String) msg.obj);
				break;
			}
		}
	}
