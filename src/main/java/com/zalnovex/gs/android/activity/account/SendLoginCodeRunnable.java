/*
 * Asks the server to text a login code to the typed number with a GET on the text endpoint and
 * type "2". Only a null response or an exception is reported, as a 764 network-failure toast; any
 * other response is just printed.
 */
package com.zalnovex.gs.android.activity.account;

import app.util.HttpUtil;

import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.android.R;

import java.util.HashMap;
import java.util.Map;

class SendLoginCodeRunnable implements Runnable {
	final SendLoginCodeClickListener listener;
	SendLoginCodeRunnable(SendLoginCodeClickListener listener){
		this.listener = listener;
	}
	@Override
	public void run() {

		try {
			Map<String, String> parameters = new HashMap<String, String>();
			// Reads the phone field from this worker thread rather than taking a copy captured on
			// the click.
			parameters.put("mobile", this.listener.activity.phoneInput.getText().toString());
			parameters.put("type", "2");
			String res = HttpUtil.get(AppConfig.getServerUrl() + "/text", parameters);
			if (res != null) {
				System.out.println(res);
			} else {
				this.listener.activity.handler
						.obtainMessage(764,
								listener.activity.getResources().getString(R.string.network_failed))
						.sendToTarget();
			}
		} catch (Exception e) {
			e.printStackTrace();
			listener.activity.handler
					.obtainMessage(764,
							listener.activity.getResources().getString(R.string.network_failed)).sendToTarget();
		}
	}
}
