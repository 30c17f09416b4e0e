/*
 * Click listener that forwards the add screen's submit tap to submitInvoiceTitle, where the input
 * is checked and sent.
 */
package com.zalnovex.gs.android.activity.mine.invoice;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	final AddInvoiceActivity activity;

	SubmitClickListener(AddInvoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitInvoiceTitle();
	}
}
