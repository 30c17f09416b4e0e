/*
 * Drives a recharge from a button press to the pay screen across two threads. charge stores the
 * amount, shows a loading dialog and starts ChargeTask off the main thread. ChargeTask fills
 * payParams or errorMessage and sends 1 or 2 to handler. ChargeHandler then closes the dialog on
 * the main thread and either calls pay or shows a toast. The package-visible fields are the state
 * shared between these steps.
 */
package com.zalnovex.gs.android.activity.charge;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.ZalnovexAty;
import com.zalnovex.gs.android.activity.pay.weixin.WeixinPayActivity;
import com.zalnovex.gs.model.ChargeParam;
import app.util.AppUtils;

import java.util.HashMap;

/**
 * 账户充值: the user picks an amount, the server creates a recharge order of that amount, and
 * WeixinPayActivity sends the WeChat pay request for it. The screens that open this one reload the
 * balance when they resume.
 */
public class ChargeActivity extends ZalnovexAty implements View.OnClickListener {
	/**
	 * Reused between presses; only the money is set.
	 */
	ChargeParam chargeParam = new ChargeParam();
	/** The created recharge order, under WeChatParams' names: the pay parameters, rechargeNumber, money. */
	HashMap<String, String> payParams;
	/** The server's message when it refuses the order. */
	String errorMessage;
	Dialog loadingDialog;
	/**
	 * Created while the activity is constructed on the main thread, so its messages are handled
	 * there.
	 */
	Handler handler = new ChargeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge);
		findView(R.id.bt_charge_three_hundred).setOnClickListener(this);
		findView(R.id.bt_charge_five_hundred).setOnClickListener(this);
		findView(R.id.bt_charge_one_thousand).setOnClickListener(this);
		findView(R.id.bt_charge_three_thousand).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_charge_three_hundred:
			// Each button maps to its fixed amount; any other id does nothing.
			charge(300);
			break;
		case R.id.bt_charge_five_hundred:
			charge(500);
			break;
		case R.id.bt_charge_one_thousand:
			charge(1000);
			break;
		case R.id.bt_charge_three_thousand:
			charge(3000);
			break;
		default:
			break;
		}
	}

	/** Asks the server for a recharge order of this amount; ChargeHandler gets the answer. */
	final void charge(double money) {
		chargeParam.setMoney(money);
		// Cleared so a refusal message from an earlier try is not shown for a later failure.
		errorMessage = null;
		// Empty tips text; a new dialog is made for each press.
		loadingDialog = AppUtils.createLoadingDialog(this, "");
		loadingDialog.show();
		new Thread(new ChargeTask(this)).start();
	}

	/** Hands the created order's pay parameters to WeixinPayActivity. */
	final void pay() {
		Intent intent = new Intent(this, WeixinPayActivity.class);
		// The map goes under the extra name "WeChatPay".
		intent.putExtra("WeChatPay", payParams);
		startActivity(intent);
	}
}
