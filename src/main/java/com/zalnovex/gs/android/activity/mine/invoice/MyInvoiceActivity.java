/*
 * Lists the member's invoice titles and opens the add screen from its add button. On every resume
 * it either starts an InvoiceTitleLoader thread, when logged in, or starts the login screen for a
 * result. turn comes from the caller: the issue screen passes 23 and waits, with request code 23,
 * for a "title" extra.
 */
package com.zalnovex.gs.android.activity.mine.invoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.account.FreeLoginActivity;
import com.zalnovex.gs.model.Invoice;

import java.util.ArrayList;
import java.util.List;

public class MyInvoiceActivity extends Activity {
	@ViewInject(R.id.invoice_list)
	private ListView invoiceList;
	@ViewInject(R.id.add_button)
	private Button addButton;
	
	List<Invoice> invoices;
	InvoiceAdapter adapter;
	/**
	 * Stays 0 when the caller sends no "turn" extra or reading the intent throws.
	 */
	int turn = 0;
	Handler handler = new InvoiceHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_invoice_activity);
		try {
			turn = super.getIntent().getIntExtra("turn", 0);
		} catch (Exception e) {
			
		}
		ViewUtils.inject(this);

		setupList();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (GsApp.getInstance().isLoggedIn()) {
			// Resume also follows a return from the add screen, so the list is reloaded after a
			// title is added.
			loadInvoices();
		} else {
			startActivityForResult(new Intent(getApplicationContext(),
					FreeLoginActivity.class), 0);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result but 999 (a finished login) closes this screen. On success, onResume runs after
		// this and loads the list.
		switch (resultCode) {
		case 999:

			break;

		default:
			this.finish();
			break;
		}
	}
	
	public void finish(View v) {
		finish();
	}

	private void setupList() {
		// The list starts empty, and the adapter is built from the activity rather than from this
		// list.
		invoices = new ArrayList<Invoice>();
		adapter = new InvoiceAdapter(this);
		invoiceList.setAdapter(adapter);
		
		setupListeners();
	}

	private void setupListeners() {
		addButton.setOnClickListener(new AddInvoiceClickListener(this));
	}

	private void loadInvoices() {
		new Thread(new InvoiceTitleLoader(this)).start();
	}
}
