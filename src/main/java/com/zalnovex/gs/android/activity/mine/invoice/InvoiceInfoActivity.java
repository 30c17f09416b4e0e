/*
 * Edits or deletes one saved invoice title that arrives in the "invoice" intent extra. Save checks
 * the text and starts an InvoiceUpdateTask. Delete first shows a confirmation dialog. Both paths
 * show progressDialog before a worker thread starts, and the tasks answer through handler, whose
 * InvoiceInfoHandler closes the screen on success. The update task reads invoiceId from its worker
 * thread.
 */
package com.zalnovex.gs.android.activity.mine.invoice;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.Invoice;

import app.util.AppUtils;

/**
 * 发票信息管理页面
 */
public class InvoiceInfoActivity extends Activity {
	@ViewInject(R.id.save_button)
	private Button saveButton;
	@ViewInject(R.id.delete_button)
	private Button deleteButton;
	@ViewInject(R.id.add_invoice_title_input)
	private EditText titleInput;

	Dialog progressDialog;
	Handler handler = new InvoiceInfoHandler(this);
	private Invoice invoice = null;
	
	String invoiceId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invoice_info);

		ViewUtils.inject(this);
		
		// Any failure here is swallowed, such as a missing extra or a null invoice. The screen
		// still opens with an empty input and invoiceId left null.
		try {
			invoice = (Invoice)super.getIntent().getExtras().getSerializable("invoice");
			titleInput.setText(invoice.getInvoiceTitle());
			invoiceId = invoice.getId();
			Log.v("id", invoiceId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		

		setupListeners();
	}

	public void setupListeners() {
		saveButton.setOnClickListener(new SaveClickListener(this));
		deleteButton.setOnClickListener(new DeleteClickListener(this));

	}

	// 保存发票抬头
	public void saveInvoiceTitle() {
		String invoiceTitle = titleInput.getText().toString();
		// Only an empty string is refused; a title made of spaces is still sent.
		if (invoiceTitle == null || invoiceTitle.equals("")) {
			AppUtils.showToast(this, "请输入发票抬头");
			return;
		}
		progressDialog = AppUtils.createLoadingDialog(this, R.string.my_info_updating);
		progressDialog.show();
		new Thread(new InvoiceUpdateTask(this, invoiceTitle)).start();
	}

	// 删除发票抬头
	public void deleteInvoice() {
		progressDialog = AppUtils.createLoadingDialog(this, R.string.my_info_updating);
		progressDialog.show();
		new Thread(new InvoiceDeleteTask(this)).start();
	}

	/**
	 * Takes a View so a layout can name it as an onClick handler.
	 */
	public void finish(View v) {
		finish();
	}

	public void showDeleteConfirmDialog() {
		final Dialog dialog = new Dialog(this);
		// Android requires window features to be requested before the window gets content, so this
		// call must come before setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = dialog.getWindow();
		window.setBackgroundDrawableResource(R.drawable.transparent_background);
		window.setContentView(R.layout.dialog_delete_confirm);
		TextView textView = ((TextView) window
				.findViewById(R.id.content_prompt_view));
		textView.setText(getResources().getString(
				R.string.invoice_delete_confirm));
		Button confirmButton = (Button) window
				.findViewById(R.id.confirm_button);
		// Each button listener is given both the activity and this dialog instance.
		confirmButton.setOnClickListener(new ConfirmDialogListener(this, dialog));

		Button cancelButton = (Button) window.findViewById(R.id.cancel_button);
		cancelButton
				.setOnClickListener(new DismissDialogListener(this, dialog));
		dialog.show();
	}
}
