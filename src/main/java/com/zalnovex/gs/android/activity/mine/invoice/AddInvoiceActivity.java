/*
 * Lets the user type a new invoice title and sends it in the background. The submit listener calls
 * submitInvoiceTitle, which checks the text, shows progressDialog and starts an
 * InvoiceTitleSubmitTask thread. The task answers through handler with 243 or 244, and
 * AddInvoiceHandler dismisses the dialog and shows a toast; on 243 it also closes the screen.
 */
package com.zalnovex.gs.android.activity.mine.invoice;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalnovex.gs.android.R;

import app.util.AppUtils;

public class AddInvoiceActivity extends Activity {
	@ViewInject(R.id.add_invoice_title_input)
	private EditText titleInput;
	@ViewInject(R.id.add_invoice_submit_button)
	private Button submitButton;

	/**
	 * Assigned before the task thread starts, so the handler has a dialog to dismiss when the
	 * result arrives.
	 */
	Dialog progressDialog;
	Handler handler = new AddInvoiceHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_invoice);

		ViewUtils.inject(this);
		setupViews();
	}

	private void setupViews() {
		setupListeners();
	}

	private void setupListeners() {
		submitButton.setOnClickListener(new SubmitClickListener(this));
	}

	// 发票抬头提交
	final void submitInvoiceTitle() {
		String invoiceTitle = titleInput.getText().toString();
		// Only an empty string is refused; a title made of spaces is still submitted.
		if (invoiceTitle == null || invoiceTitle.equals("")) {
			AppUtils.showToast(this, "请输入发票抬头");
			return;
		}
		progressDialog = AppUtils.createLoadingDialog(this,
				R.string.my_info_updating);
		progressDialog.show();
		new Thread(new InvoiceTitleSubmitTask(this, invoiceTitle)).start();
	}

	/**
	 * Takes a View so a layout can name it as an onClick handler; it only closes the screen.
	 */
	public void finish(View v) {
		finish();
	}
}
