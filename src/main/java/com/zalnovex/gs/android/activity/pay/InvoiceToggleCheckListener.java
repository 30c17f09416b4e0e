/*
 * Shows the invoice section and enables its title field when the toggle is checked. When it is
 * unchecked, both are hidden and disabled again.
 */
package com.zalnovex.gs.android.activity.pay;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 功能描述: 开启/关闭发票功能
 * 
 */
class InvoiceToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CommitOrderActivity activity;

    InvoiceToggleCheckListener(CommitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.invoiceTitleEdit.setEnabled(true);
            activity.invoiceLayout.setVisibility(View.VISIBLE);
        } else {
            activity.invoiceTitleEdit.setEnabled(false);
            // GONE rather than INVISIBLE, so the hidden section takes up no layout space.
            activity.invoiceLayout.setVisibility(View.GONE);
        }
    }
}
