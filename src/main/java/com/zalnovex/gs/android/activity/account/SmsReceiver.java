/*
 * Broadcast receiver for incoming SMS on the login screen. It rebuilds each message from the
 * intent's "pdus" extra and, for every message with a sender, extracts a six-digit code. It then
 * stores the code on the activity and posts 774 so the handler fills the code field on the main
 * thread.
 */
package com.zalnovex.gs.android.activity.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.util.Log;

class SmsReceiver extends BroadcastReceiver {
	final FreeLoginActivity activity;
	SmsReceiver(FreeLoginActivity activity){
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		Object pdus[] = (Object[]) intent.getExtras().get("pdus");

		// Each PDU is handled on its own, so when several carry a code, the last one wins.
		for (Object pdu : pdus) {
			SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdu);
			String msg = sms.getMessageBody();
			Log.d("logo", "message     received");
			String from = sms.getOriginatingAddress();
			Log.d("logo", "from     " + from);
			// Messages without an originating address are skipped entirely.
			if (!TextUtils.isEmpty(from)) {
				String code = this.activity.extractSmsCode(msg);
				if (!TextUtils.isEmpty(code)) {
					activity.smsCode = code;
					this.activity.handler.sendEmptyMessage(774);
				}
			}
		}
	}
}
