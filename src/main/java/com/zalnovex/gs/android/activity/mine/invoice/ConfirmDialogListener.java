/*
 * Confirm button of the delete-invoice dialog: it asks InvoiceInfoActivity to delete the invoice,
 * then closes the dialog it was built with.
 */
package com.zalnovex.gs.android.activity.mine.invoice;

import android.app.Dialog;
import android.view.View;

/**
 * 删除发票对话框确认按钮监听器
 * 
 */
class ConfirmDialogListener implements android.view.View.OnClickListener {
    
    final InvoiceInfoActivity activity;
    private final Dialog dialog;

    ConfirmDialogListener(InvoiceInfoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.deleteInvoice();
        this.dialog.dismiss();
    }

}
