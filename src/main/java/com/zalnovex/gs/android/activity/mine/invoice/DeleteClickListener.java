/*
 * Click listener whose only job is to ask the invoice info screen to show its delete confirmation
 * dialog.
 */
package com.zalnovex.gs.android.activity.mine.invoice;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
	final InvoiceInfoActivity activity;

	DeleteClickListener(InvoiceInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDeleteConfirmDialog();
	}
}
