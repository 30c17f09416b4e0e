/*
 * Shows the wallet menu for the logged-in member and links to charge records, gas tickets,
 * vouchers and the charge screen. On every resume with a login, it reads the member from GsApp's
 * userInfo, binds the menu and starts BalanceRefreshTask and CouponRefreshTask on two new threads,
 * each given this activity. Without a login it asks FreeLoginActivity for a result. A 999 result
 * rebinds the views and any other code closes the screen.
 */
package com.zalnovex.gs.android.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.account.FreeLoginActivity;
import com.zalnovex.gs.android.activity.charge.ChargeActivity;
import com.zalnovex.gs.android.activity.mine.mywallet.GasTicketActivity;
import com.zalnovex.gs.android.activity.mine.mywallet.VoucherActivity;
import com.zalnovex.gs.model.CouponCountInfo;
import com.zalnovex.gs.model.Member;

public class MyWalletActivity extends Activity implements
		android.view.View.OnClickListener {

	double balance = 0;
	@ResInject(id = R.string.toast_text_network_error, type = ResType.String)
	String countFormat;

	@ViewInject(R.id.balance_money)
	TextView voucherCountView;

	@ViewInject(R.id.gas_ticket_number)
	TextView couponView;

	/**
	 * Created along with the activity, so it is bound to the looper of the thread that builds the
	 * activity, which is the main thread.
	 */
	Handler handler = new MyWalletHandler(this);
	private Member member;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_my_wallet);
		ViewUtils.inject(this);
		initData();
	}

	void initData() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (GsApp.getInstance().isLoggedIn()) {
			member = (Member) GsApp.getInstance().userInfo.get("member");
			initViews();
			loadBalance();
			loadCoupons();
		} else {
			Intent intent = new Intent(getApplicationContext(),FreeLoginActivity.class);
			startActivityForResult(intent, 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		// When returning with 999, onResume runs right after this and starts the balance and
		// coupon loads. This branch only refreshes member and the views.
		case 999:
			if (GsApp.getInstance().isLoggedIn()) {
				member = (Member) GsApp.getInstance().userInfo.get("member");
				initViews();
			} else {
				Intent intent = new Intent(getApplicationContext(),FreeLoginActivity.class);
				startActivityForResult(intent, 0);
			}
			break;
		default:
			MyWalletActivity.this.finish();
			break;

		}
	}

	/**
	 * Runs on every resume and on every 999 result, so the listeners are set again each time.
	 * Setting them again just replaces the earlier ones.
	 */
	private void initViews() {		
		((TextView) findView(R.id.title_text_view)).setText(getResources()
				.getString(R.string.string_my_purse));
		findView(R.id.mine_wallet_account).setOnClickListener(this);
		findView(R.id.charge_record).setOnClickListener(this);
		findView(R.id.gas_ticket).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.charge_record:
			startActivity(new Intent(MyWalletActivity.this,
					ChargeRecordActivity.class));
			break;
		case R.id.gas_ticket:
			startActivity(new Intent(MyWalletActivity.this,
					GasTicketActivity.class));
			break;
		case R.id.mine_wallet_account:
			startActivity(new Intent(MyWalletActivity.this,VoucherActivity.class));
			break;
		}
	}

	private void loadBalance() {
		Thread thread = new Thread(new BalanceRefreshTask(this));
		thread.start();
	}

	private void loadCoupons() {
		Thread thread = new Thread(new CouponRefreshTask(this));
		thread.start();
	}

	CouponCountInfo couponInfo;

	/**
	 * Generic lookup so callers need no cast. The type is inferred at the call site, and a
	 * mismatch fails only at runtime with a ClassCastException.
	 */
	public <T extends View> T findView(int id) {
		return super.findViewById(id);
	}

	public void finish(View v) {
		finish();
	}

	/**
	 * public void (View) form, so an android:onClick attribute can open ChargeActivity.
	 */
	public void onCharge(View v) {
		startActivity(new Intent(this, ChargeActivity.class));
	}
}
