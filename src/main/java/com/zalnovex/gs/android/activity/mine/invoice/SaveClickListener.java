/*
 * Click listener that forwards the save button's tap to InvoiceInfoActivity.saveInvoiceTitle,
 * where the title is checked and sent.
 */
package com.zalnovex.gs.android.activity.mine.invoice;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
	final InvoiceInfoActivity activity;

	SaveClickListener(InvoiceInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveInvoiceTitle();
	}
}
