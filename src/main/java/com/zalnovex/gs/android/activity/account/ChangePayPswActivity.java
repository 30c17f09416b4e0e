/*
 * Screen for setting the payment password. It shows the member's masked login name, requests an
 * SMS verification code, and takes the new password twice on a custom keypad. onResume either
 * loads the member from GsApp or opens FreeLoginActivity for a result, and onActivityResult keeps
 * the screen open only on result 999. Click and focus listeners live in separate classes and read
 * and write this activity's package-private fields. Background runnables report back through the
 * handler field, and ChangePayPswHandler then updates dialogs, toasts and the send-code button on
 * the main thread.
 */
package com.zalnovex.gs.android.activity.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import app.paypassword.KeyboardPopup;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.Member;

import java.lang.reflect.Method;
import java.util.Timer;

/**
 * 设置支付密码
 */
public class ChangePayPswActivity extends Activity implements View.OnClickListener {
	/**
	 * Set in onResume or after a successful login, and read by SendPayCodeClickListener for the
	 * phone number, so it must be loaded before the send-code button is used.
	 */
	Member member;
	private EditText loginNameView;
	EditText codeInput;
	EditText newPswInput;
	EditText confirmPswInput;
	Button sendCodeButton;
	private Button submitButton;
	KeyboardPopup keyboardPopup;
	Dialog progressDialog;

	/**
	 * Copied from the two inputs by SetPaymentClickListener before the background request starts,
	 * so SetPaymentRunnable reads these fields and not the views.
	 */
	String newPsw;
	String confirmPsw;

	/**
	 * Created by the handler's countdown start and cancelled and nulled when countdown drops below
	 * 1; countdown itself is decremented on the timer thread.
	 */
	Timer countdownTimer;
	int countdown = 0;

	/**
	 * Shared by every runnable and task of this screen; messages posted from worker threads are
	 * handled on the main thread that created this activity.
	 */
	Handler handler = new ChangePayPswHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_layout_account_changepayment);
		bindViews();
		bindListeners();
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		
		if(GsApp.getInstance().isLoggedIn()) {
			member = (Member)GsApp.getInstance().userInfo.get("member");
			String phone = member.getLoginName();
			// Masks the middle of the login name: "12345678901" becomes "123****8901". The login
			// name must be at least seven characters long.
			loginNameView.setText(phone.substring(0, 3) + "****" + phone.substring(7));
		}else {
			// A request code of 0 sends the login result back to onActivityResult below.
			Intent intent = new Intent(this.getApplicationContext(), FreeLoginActivity.class);
			startActivityForResult(intent, 0);
		}
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only 999 (a finished login) keeps this screen open; every other result code closes it.
		switch (resultCode) {
		case 999:
			if(GsApp.getInstance().isLoggedIn()) {
				member = (Member)GsApp.getInstance().userInfo.get("member");
				String phone = member.getLoginName();
				loginNameView.setText(phone.substring(0, 3) + "****" + phone.substring(7));
			}else {
				Intent intent = new Intent(this.getApplicationContext(), FreeLoginActivity.class);
				startActivityForResult(intent, 0);
			}
			break;
		default:
			this.finish();
			break;
		}
	}
	

	public void bindViews() {
		loginNameView = (EditText) findViewById(R.id.edit_login_name);
		codeInput = (EditText) findViewById(R.id.edit_validate_code);
		newPswInput = (EditText) findViewById(R.id.edit_new_password);
		confirmPswInput = (EditText) findViewById(R.id.edit_new_password_again);
		sendCodeButton = (Button) findViewById(R.id.button_send_code);
		submitButton = (Button) findViewById(R.id.button_submit);
		
		newPswInput.setOnClickListener(this);
		confirmPswInput.setOnClickListener(this);
		
		// The login name is only displayed; the user cannot edit it.
		loginNameView.setEnabled(false);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);	
		// Calls setShowSoftInputOnFocus(false) by reflection on both password fields, so focusing
		// them does not bring up the system keyboard and only KeyboardPopup supplies input. If the
		// call fails, the stack trace is printed and the fields keep their default behaviour.
		try {
	        Class<EditText> cls = EditText.class;
	        Method setShowSoftInputOnFocus;
	        setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
	        setShowSoftInputOnFocus.setAccessible(true);
	        setShowSoftInputOnFocus.invoke(newPswInput, false);
	        setShowSoftInputOnFocus.invoke(confirmPswInput, false);
	    }catch(Exception e) {
	    	e.printStackTrace();
	    }
		
		// Focus listeners open the keypad when a field is entered by focus, and the click cases
		// below handle taps on a field that already has focus.
		confirmPswInput.setOnFocusChangeListener(new ConfirmPswFocusListener(this));
		newPswInput.setOnFocusChangeListener(new NewPswFocusListener(this));
	}

	
	

	public void bindListeners() {
		submitButton.setOnClickListener(new SetPaymentClickListener(this));
		sendCodeButton.setOnClickListener(new SendPayCodeClickListener(this));
	}

	public void finish(View view) {
		this.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edit_new_password:
			// A tap closes the keypad that is showing; otherwise it builds a new keypad that writes
			// into newPswInput, anchored at the bottom of the root layout.
			if (keyboardPopup == null || !keyboardPopup.isShowing())
				keyboardPopup = new KeyboardPopup(this, newPswInput);
			if (!keyboardPopup.isShowing())
				keyboardPopup.showAtLocation((View) findViewById(R.id.layout_change_payment), Gravity.BOTTOM, 0, 0);
			else
				keyboardPopup.dismiss();
			break;
		case R.id.edit_new_password_again:
			// Same show-or-dismiss toggle as above, but the new keypad writes into
			// confirmPswInput.
			if (keyboardPopup == null || !keyboardPopup.isShowing())
				keyboardPopup = new KeyboardPopup(this, confirmPswInput);
			if (!keyboardPopup.isShowing())
				keyboardPopup.showAtLocation((View) findViewById(R.id.layout_change_payment), Gravity.BOTTOM, 0, 0);
			else
				keyboardPopup.dismiss();
			break;
		}
	}
}
