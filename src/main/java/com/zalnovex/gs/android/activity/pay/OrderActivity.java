/*
 * Shows an order passed in the intent and takes payment for it. onCreate reads the order, the flag
 * and the cached member, then binds the views and fills in the details. Every onResume starts
 * FetchBalanceTask on a worker thread behind a loading dialog. The four option rows act as one
 * radio group, and the pay button opens PayPasswordDialog with the shared handler. When flag is 3,
 * leaving by back press or by finish(View) opens MyOrderActivity first.
 */
package com.zalnovex.gs.android.activity.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.charge.ChargeActivity;
import com.zalnovex.gs.android.activity.mine.MyOrderActivity;
import com.zalnovex.gs.model.Member;
import com.zalnovex.gs.model.Order;
import app.paypassword.PayPasswordDialog;
import app.util.AppUtils;
import app.util.PreciseMath;

public class OrderActivity extends Activity implements OnClickListener {
	Button payButton;
	private int flag;//为3时返回我的订单列表
	double total = 0;
	private LinearLayout optionOneLayout;
	CheckBox optionOneCheck;//余额支付
	private LinearLayout optionTwoLayout;
	private CheckBox optionTwoCheck;
	private LinearLayout optionThreeLayout;
	private CheckBox optionThreeCheck;
	LinearLayout optionFourLayout;
	CheckBox optionFourCheck;
	private TextView stationText;
	private TextView gunNumberText;
	private TextView oilText;
	private TextView amountText;
	TextView balanceText;
	private TextView plateText;
	private TextView orderNumberText;
	private TextView priceText;
	private TextView paidText;
	/**
	 * Filled by ViewUtils.inject in onCreate, unlike the fields that bindViews looks up by hand.
	 */
	@ViewInject(R.id.aty_order_payAmountTextView)
	private TextView unpaidText;
	/** The rows of the payment options other than the balance, hidden when the balance suffices. */
	View otherPayLayout;
	/** The balance the server last reported. */
	double balance;
	Order order;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GsApp.getInstance().activities.add(this);
		setContentView(R.layout.aty_order);
		ViewUtils.inject(this);
		// The order extra must be present, since showOrderDetails dereferences it; flag defaults
		// to 1 when absent.
		order = (Order) this.getIntent().getSerializableExtra("order");
		flag = getIntent().getIntExtra("flag", 1);
		member = (Member) GsApp.getInstance().userInfo.get("member");
		bindViews();
	}

	private void bindViews() {
		optionOneLayout = findViewTyped(R.id.aty_option_oneRadioLayout);
		optionTwoLayout = findViewTyped(R.id.aty_option_threeRadioLayout);
		optionThreeLayout = findViewTyped(R.id.aty_option_fourRadioLayout);
		optionFourLayout = findViewTyped(R.id.aty_option_fiveRadioLayout);
		optionOneCheck = findViewTyped(R.id.aty_option_oneRadio);
		optionTwoCheck = findViewTyped(R.id.aty_option_threeRadio);
		optionThreeCheck = findViewTyped(R.id.aty_option_fourRadio);
		optionFourCheck = findViewTyped(R.id.aty_option_fiveRadio);
		stationText = findViewTyped(R.id.aty_order_stationTextView);//加油站的名称
		amountText = findViewTyped(R.id.tv_order_amount);//订单金额
		balanceText = findViewTyped(R.id.aty_order_balanceTextView);//账户余额
		paidText = findViewTyped(R.id.tv_order_money_topay);//目前订单的已支付的金额
		gunNumberText = findViewTyped(R.id.aty_order_gunNumberTextView);//加油枪的枪号
		oilText = findViewTyped(R.id.aty_order_oilNumberTextView);//油的型号
		orderNumberText = findViewTyped(R.id.aty_order_orderNumberTextView);//订单的编号
		priceText = findViewTyped(R.id.aty_order_priceTextView);//油的单价
		plateText = findViewTyped(R.id.aty_order_plateTextView);//当前加油的车牌号
		payButton = findViewTyped(R.id.aty_order_payButton);//当前订单支付的按钮
		otherPayLayout = findViewTyped(R.id.aty_order_otherPayLayout);
		optionOneLayout.setOnClickListener(this);
		optionTwoLayout.setOnClickListener(this);
		optionThreeLayout.setOnClickListener(this);
		optionFourLayout.setOnClickListener(this);
		findViewTyped(R.id.aty_order_recharge).setOnClickListener(this);
		payButton.setOnClickListener(this);
		// The details are filled once at creation; only the balance is reloaded on resume.
		showOrderDetails();
	}


	private void showOrderDetails() {
		//订单金额
		amountText.setText("￥"+order.getOrderAmount());
		Member member = (Member) GsApp.getInstance().userInfo.get("member");
		// This local balance comes from the cached member, not from the server, and shadows the
		// balance field.
		double balance = member.getOpenBalance();
		balanceText.setText(String.format(getResources().getString(R.string.gs_pay_balance), "￥"+PreciseMath.twoDecimalFormat.format(balance)));
		paidText.setText("￥"+order.getAmount());
		// Unpaid is the order amount minus the amount already paid: 100 − 30.5 shows ￥69.50.
		unpaidText.setText("￥"+PreciseMath.twoDecimalFormat.format(order.getOrderAmount().doubleValue()-order.getAmount()));
		gunNumberText.setText(order.getGunNumber() + "号油枪");//加油枪的枪号
		oilText.setText(order.getOilNumber() + "\t\t" + order.getPrice() + "x" + order.getQuantity() + "升");
		//油号、单价x数量
		String orderNumberString = String.format(getResources().getString(R.string.gs_pay_orderNumber), order.getOrderNumber());
		//订单编号：
		orderNumberText.setText(orderNumberString);//订单的编号
		stationText.setText("\t"+order.getStation().getName());
		//加油站的名称
		String plateFormat = getResources().getString(R.string.gs_pay_plate);
		// A missing plate fills the format with an empty string.
		if(order.getPlateNumber()!=null){
			plateText.setText(String.format(plateFormat,order.getPlateNumber()));
		}else{
			plateText.setText(String.format(plateFormat,""));
		}
		//当前加油的车牌号
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each row checks its own box and clears the other three, so exactly one option is checked
		// after any row tap. The ids named three to five belong to options two to four.
		case R.id.aty_option_oneRadioLayout:
			optionOneCheck.setChecked(true);
			optionTwoCheck.setChecked(false);
			optionThreeCheck.setChecked(false);
			optionFourCheck.setChecked(false);
			break;
		case R.id.aty_option_threeRadioLayout:
			optionOneCheck.setChecked(false);
			optionTwoCheck.setChecked(true);
			optionThreeCheck.setChecked(false);
			optionFourCheck.setChecked(false);
			break;
		case R.id.aty_option_fourRadioLayout:
			optionOneCheck.setChecked(false);
			optionTwoCheck.setChecked(false);
			optionThreeCheck.setChecked(true);
			optionFourCheck.setChecked(false);
			break;
		case R.id.aty_option_fiveRadioLayout:
			optionOneCheck.setChecked(false);
			optionTwoCheck.setChecked(false);
			optionThreeCheck.setChecked(false);
			optionFourCheck.setChecked(true);
			break;
		case R.id.aty_order_payButton:
			toPay(v);
			break;
		case R.id.aty_order_recharge:
			startActivity(new Intent(this, ChargeActivity.class));
			break;
		default:
			break;
		}
	}
	
	
	Dialog loadingDialog;
	Member member;
	/**
	 * Each call replaces loadingDialog with a new one and hands the type to FetchBalanceTask on a
	 * new thread; onResume passes 0.
	 */
	final void loadBalance(int type) {
		loadingDialog = AppUtils.createLoadingDialog(this, "");
		loadingDialog.show();
		new Thread(new FetchBalanceTask(this, type)).start();
	}
	
	final void processPayment() {
		loadingDialog = AppUtils.createLoadingDialog(this, "");
		loadingDialog.show();
		new Thread(new ProcessPaymentTask(this)).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		//返回的是当前的用户对象
		member  = (Member) GsApp.getInstance().userInfo.get("member");
		// Reloads the balance every time the screen comes back, for example after ChargeActivity.
		loadBalance(0);
	}
	/**
	 * Created along with the activity and handed to PayPasswordDialog in toPay, together with the
	 * value 888.
	 */
	Handler handler = new OrderResultHandler(this);
	
	public void toPay(View source) {
		// No payment starts here; this only opens the password dialog.
		PayPasswordDialog dialog = new PayPasswordDialog(this, handler, 888);
		dialog.show();
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T findViewTyped(int id){
		return (T) super.findViewById(id);
	}
	
	
	public void finish(View view) {
		// Follows the same flag 3 rule as onBackPressed.
		if (flag==3) {
			Intent intent = new Intent(this, MyOrderActivity.class);
			startActivity(intent);
		}
		this.finish();
	}
	
	@Override
	public void onBackPressed() {
		if (flag==3) {
			
			Intent intent = new Intent(this, MyOrderActivity.class);
			startActivity(intent);
		}
		super.onBackPressed();
	}
	
}
