/*
 * Payment-password countdown tick: runs on the timer thread, decrements the shared countdown, and
 * posts 767 for the handler to redraw.
 */
package com.zalnovex.gs.android.activity.account;

import java.util.TimerTask;

class PayPswCountdownTask extends TimerTask {
		final ChangePayPswHandler handler;
		PayPswCountdownTask(ChangePayPswHandler handler) {
			this.handler = handler;
		}

		@Override
		public void run() {
			handler.activity.countdown--;
			this.handler.activity.handler
					.sendEmptyMessage(767);

		}
	}
