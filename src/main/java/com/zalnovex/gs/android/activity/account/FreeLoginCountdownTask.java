/*
 * Login-screen countdown tick: runs on the timer thread, decrements the shared countdown, and
 * posts 766 so the handler redraws the button.
 */
package com.zalnovex.gs.android.activity.account;

import java.util.TimerTask;

class FreeLoginCountdownTask extends TimerTask {
	final FreeLoginHandler handler;
	
	FreeLoginCountdownTask(FreeLoginHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.countdown--;
		this.handler.activity.handler.sendEmptyMessage(766);
	}
}
