/*
 * Fetches the version code from the server's "/apk/code" path and parses the raw reply as an int.
 * It then posts the value to MainHandler as message 486, with the code in arg1. A failed request
 * or a non-numeric reply is caught and printed, and in that case no message is sent.
 */
package com.zalnovex.gs.android.activity.main;

import android.os.Message;

import app.util.HttpUtil;

import com.zalnovex.gs.android.AppConfig;

class ServerVersionFetcher implements Runnable {
	final MainActivity activity;

	ServerVersionFetcher(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			String url = AppConfig.getServerUrl() + "/apk/code";
			String response = HttpUtil.getRaw(url, null);
			Message message = new Message();
			message.what = 486;
			message.arg1 = Integer.parseInt(response);
			activity.mainHandler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
