/*
 * Login screen that signs in with a phone number and an SMS code. The send-code listener starts a
 * 60-second button lockout, registers SmsReceiver, and requests a code in the background. An
 * incoming SMS can fill the code field automatically. The login listener validates the input and
 * runs QuickLoginRunnable, and FreeLoginHandler applies every result on the main thread. A
 * successful login sets result 999 and finishes, which is the code ChangePayPswActivity waits for.
 */
package com.zalnovex.gs.android.activity.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zalnovex.gs.android.R;

import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FreeLoginActivity extends Activity {

	EditText codeInput;
	EditText phoneInput;
	Button sendCodeButton;
	CheckBox agreeCheckBox;
	private Button loginButton;
	Timer countdownTimer;
	
	Dialog progressDialog;
	/**
	 * Captured by LoginClickListener on the main thread and read by QuickLoginRunnable on its
	 * worker thread.
	 */
	String loginName;
	String validationCode;
	int countdown = 0;

	/**
	 * Written by SmsReceiver and read when the handler's 774 case copies it into codeInput.
	 */
	String smsCode = "";
	private IntentFilter smsFilter;
	private BroadcastReceiver smsReceiver;

	/**
	 * Matches a run of exactly six digits that is not part of a longer number: "code 123456, valid
	 * 5 min" yields "123456", while "1234567" yields nothing.
	 */
	private String smsCodeRegex = "(?<!\\d)\\d{6}(?!\\d)";

	Handler handler = new FreeLoginHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_layout_account_free_login);
		bindViews();
		bindListeners();
	}

	public void bindViews() {
		codeInput = (EditText) findViewById(R.id.edit_validation_code);
		phoneInput = (EditText) findViewById(R.id.edt_free_phone);
		sendCodeButton = (Button) findViewById(R.id.button_get_code);
		loginButton = (Button) findViewById(R.id.button_login);
		agreeCheckBox = (CheckBox)findViewById(R.id.check_read_agree);
	}

	/**
	 * Called from each send-code click. The filter listens for incoming SMS broadcasts at the
	 * highest priority, and a registration failure is swallowed so the login still works without
	 * automatic code filling.
	 */
	final void registerSmsReceiver() {
		smsFilter = new IntentFilter();
		smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		smsFilter.setPriority(Integer.MAX_VALUE);
		smsReceiver = new SmsReceiver(this);
		try {
			registerReceiver(smsReceiver, smsFilter);
		} catch (Exception e) {
			// 无法注册短信接收时忽略
		}
	}

	public void bindListeners() {
		sendCodeButton.setOnClickListener(new SendLoginCodeClickListener(this));
		loginButton.setOnClickListener(new LoginClickListener(this));
	}

	public void finish(View view) {
		this.finish();
	}

	/**
	 * Returns the first standalone six-digit run in the message, or null when the text is empty or
	 * has no such run; SmsReceiver treats null as "no code".
	 */
	final String extractSmsCode(String content) {
		String smsCode = null;
		if (!TextUtils.isEmpty(content)) {
			Pattern pattern = Pattern.compile(smsCodeRegex);
			Matcher matcher = pattern.matcher(content);
			if (matcher.find()) {
				smsCode = matcher.group();
			}
		}
		return smsCode;
	}

	/**
	 * Takes a View so it can serve as a click handler, and opens the agreement screen on top of
	 * this one.
	 */
	public void goAgreement(View view) {
		startActivity(new Intent(this, AccountAgreementActivity.class));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver held in smsReceiver; any error is printed and does not stop the
		// screen from closing.
		try {
			unregisterReceiver(smsReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
