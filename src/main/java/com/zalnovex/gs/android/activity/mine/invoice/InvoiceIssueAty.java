/*
 * Collects a request to issue an invoice. The user picks a region and an invoice title on other
 * screens and types an address, phone and recipient. commitInvoice validates these, fills
 * invoiceRecord and starts an IssueSubmitTask thread behind a loading dialog. On each resume while
 * logged in, an AmountLoader thread starts. Background work answers through handler, an
 * IssueHandler built with this activity.
 */
package com.zalnovex.gs.android.activity.mine.invoice;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.ZalnovexAty;
import com.zalnovex.gs.android.activity.mine.selectregion.SelectRegionAty;
import com.zalnovex.gs.android.view.gifview.GifView;
import com.zalnovex.gs.model.InvoiceAccomulation;
import com.zalnovex.gs.model.InvoiceRecord;

import app.util.AppUtils;
import util.StringUtils2;

public class InvoiceIssueAty extends ZalnovexAty implements View.OnClickListener{
	@ViewInject(R.id.station_name_view)
	TextView availableAmountView;
	@ViewInject(R.id.station_name_text)
	TextView stationNameText;
	@ViewInject(R.id.oil_number_view)
	TextView oilNumberView;
	//发票抬头
	@ViewInject(R.id.invoice_title_view)
	private TextView invoiceTitleView;
	//开票金额
	@ViewInject(R.id.remark_input)
	EditText amountInput;
	
	@ViewInject(R.id.recipient_input)
	private EditText recipientInput;
	@ViewInject(R.id.region_view)
	private TextView regionView;
	@ViewInject(R.id.address_input)
	private EditText addressInput;
	@ViewInject(R.id.phone_input)
	private EditText phoneInput;
	@ViewInject(R.id.loading_gif)
	GifView loadingGif;
	@ViewInject(R.id.container)
	LinearLayout container;
	@ViewInject(R.id.tip_view)
	TextView tipView;
	
	@ResInject(id = R.string.public_nodata, type = ResType.String)
	String noticeText;
	@ResInject(id = R.string.tip_4_issue, type = ResType.String)
	String tipText;
	
	InvoiceAccomulation accumulation;
	/**
	 * Created once in onCreate and reused, so each submission overwrites the same record. The
	 * submit task is handed only the activity.
	 */
	InvoiceRecord invoiceRecord;

	/**
	 * Assigned just before the submit thread starts.
	 */
	Dialog progressDialog;
	Handler handler = new IssueHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invoice_start);
		
		ViewUtils.inject(this);
		invoiceRecord = new InvoiceRecord();
		loadingGif.setGifImage(R.drawable.loading);
		setupListeners();
	}

	private void setupListeners() {
		regionView.setOnClickListener(this);
		invoiceTitleView.setOnClickListener(this);
		findView(R.id.history_button).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This also runs when the user returns from the region and title pickers, so a fresh load
		// thread starts each time.
		if (GsApp.getInstance().isLoggedIn()) {
			loadAccumulation();
		}
	}
	
	private void loadAccumulation() {
		new Thread(new AmountLoader(this)).start();
	}
	
	/**
	 * Public with a View argument, which is the form Android needs for a layout onClick handler.
	 * Checks run in this order: address, title, phone, recipient, region. The first empty field
	 * shows its toast and stops the submit, so later fields are not checked.
	 */
	public void commitInvoice(View v) {
		String country = getString(R.string.country_name);
		if(StringUtils2.isEmpty(addressInput.getText().toString())) {
			AppUtils.showToast(InvoiceIssueAty.this, country + getString(R.string.detail_address));
			return;
		}
		if(StringUtils2.isEmpty(invoiceTitleView.getText().toString())) {
			AppUtils.showToast(InvoiceIssueAty.this, country + getString(R.string.invoice_title));
			return;
		}
		if(StringUtils2.isEmpty(phoneInput.getText().toString())) {
			AppUtils.showToast(InvoiceIssueAty.this, R.string.input_phone);
			return;
		}
		if(StringUtils2.isEmpty(recipientInput.getText().toString())) {
			AppUtils.showToast(InvoiceIssueAty.this, country + getString(R.string.recipient));
			return;
		}
		if(StringUtils2.isEmpty(regionView.getText().toString())) {
			AppUtils.showToast(InvoiceIssueAty.this, country + getString(R.string.region));
			return;
		}
		// Station name and oil number are copied from their display views as shown, without the
		// emptiness checks above.
		invoiceRecord.setAddress(addressInput.getText().toString());
		invoiceRecord.setInvoiceTitle(invoiceTitleView.getText().toString());
		invoiceRecord.setOilNumber(oilNumberView.getText().toString());
		invoiceRecord.setPhone(phoneInput.getText().toString());
		invoiceRecord.setRecipient(recipientInput.getText().toString());
		invoiceRecord.setRegion(regionView.getText().toString());		
		invoiceRecord.setStationName(stationNameText.getText().toString());
		progressDialog = AppUtils.createLoadingDialog(this, R.string.in_submit);
		progressDialog.show();
		new Thread(new IssueSubmitTask(this)).start();
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.region_view:
			intent = new Intent(this, SelectRegionAty.class);
			// Request code 33 marks the region picker; onActivityResult reads its "area" extra.
			startActivityForResult(intent, 33);
			break;
		case R.id.invoice_title_view:
			intent = new Intent(this, MyInvoiceActivity.class);
			intent.putExtra("turn", 23);//23表示从开发票页面跳转
			// Request code 23 marks the title picker; the result's "title" extra fills
			// invoiceTitleView.
			startActivityForResult(intent, 23);
			break;
		case R.id.history_button:
			startActivity(new Intent(this, IssueHistoryAty.class));
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code, such as a cancelled picker, leaves both views unchanged.
		if (resultCode == RESULT_OK) {
			String result;
			switch (requestCode) {
			case 33:// 地区
				result = data.getStringExtra("area");
				// Appending "" turns a missing extra into the text "null".
				regionView.setText(result + "");
				break;
			case 23:// 发票头
				result = data.getStringExtra("title");
				invoiceTitleView.setText(result+"");
			default:
				break;
			}
		}
	}
}
