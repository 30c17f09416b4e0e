/*
 * Shows the account menu, opening the personal info, car and invoice screens from its four
 * entries. Whenever it comes to the foreground without a login, it starts FreeLoginActivity for a
 * result. onActivityResult keeps the screen only when that result code is 999. Any other code,
 * including a cancelled login, finishes it.
 */
package com.zalnovex.gs.android.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.account.FreeLoginActivity;
import com.zalnovex.gs.android.activity.mine.car.MyCarActivity;
import com.zalnovex.gs.android.activity.mine.invoice.InvoiceIssueAty;
import com.zalnovex.gs.android.activity.mine.invoice.MyInvoiceActivity;
import com.zalnovex.gs.android.activity.mine.profile.MyPersonalInfoActivity;

public class MyProfileActivity extends Activity implements android.view.View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_my_account);
		findViewById(R.id.my_charge).setOnClickListener(this);
		findViewById(R.id.my_car).setOnClickListener(this);
		findViewById(R.id.my_invoice).setOnClickListener(this);
		findViewById(R.id.my_invoice_issue).setOnClickListener(this);
	}

	/**
	 * Has the public void (View) form that an android:onClick layout attribute can call. The View
	 * argument is not used.
	 */
	public void finish(View v) {
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (GsApp.getInstance().isLoggedIn()) {
		} else {
			Intent intent = new Intent(getApplicationContext(),FreeLoginActivity.class);
			startActivityForResult(intent, 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 999:
			break;
		default:
			MyProfileActivity.this.finish();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Only the four ids registered in onCreate reach here. Any other id does nothing.
		switch (v.getId()) {
		case R.id.my_car:
			startActivity(new Intent(this,MyCarActivity.class));
			break;
		case R.id.my_charge:
			startActivity(new Intent(this,MyPersonalInfoActivity.class));
			break;
		case R.id.my_invoice:
			startActivity(new Intent (MyProfileActivity.this, MyInvoiceActivity.class));
			break;
		case R.id.my_invoice_issue:
			startActivity(new Intent(MyProfileActivity.this, InvoiceIssueAty.class));
			break;
		}
	}
}
