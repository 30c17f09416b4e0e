/*
 * Shows the account agreement layout, and finish(View) lets any view bound to it close the screen.
 */
package com.zalnovex.gs.android.activity.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zalnovex.gs.android.R;

public class AccountAgreementActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_layout_activity_account_argreement);
	}
	
	public void finish(View view) {
		this.finish();
	}
}
