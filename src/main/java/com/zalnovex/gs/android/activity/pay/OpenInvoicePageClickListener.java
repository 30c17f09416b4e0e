/*
 * Opens the user's invoice page from the commit-order screen and closes the invoice popup, so the
 * popup is not still open when the user returns.
 */
package com.zalnovex.gs.android.activity.pay;

import android.content.Intent;
import android.view.View;

import com.zalnovex.gs.android.activity.mine.invoice.MyInvoiceActivity;

/**
 * 功能描述: 打开我的发票页面
 * 
 */
class OpenInvoicePageClickListener implements View.OnClickListener {
    final CommitOrderActivity activity;

    OpenInvoicePageClickListener(CommitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MyInvoiceActivity.class);
        activity.startActivity(intent);
        activity.invoicePopup.dismiss();
    }
}
