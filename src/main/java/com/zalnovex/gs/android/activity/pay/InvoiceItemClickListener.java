/*
 * Copies the tapped invoice's title into the title field and closes the invoice popup.
 */
package com.zalnovex.gs.android.activity.pay;

import android.view.View;
import android.widget.AdapterView;

import com.zalnovex.gs.model.Invoice;

import java.util.List;

/**
 * 功能描述: 选中某条发票天头记录结果
 * 
 */
class InvoiceItemClickListener implements AdapterView.OnItemClickListener {
    final CommitOrderActivity activity;
    private final List<Invoice> invoices;

    InvoiceItemClickListener(CommitOrderActivity activity,
                             List<Invoice> invoices) {
        this.activity = activity;
        this.invoices = invoices;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes the list given at construction, so that list must back the adapter in
        // the same order. Otherwise the wrong invoice is picked or the index is out of range.
        Invoice invoice = invoices.get(position);
        activity.invoiceTitleEdit.setText(invoice.getInvoiceTitle());
        activity.invoicePopup.dismiss();
    }
}
