/*
 * Cancel button of the delete-invoice dialog: a click only dismisses the dialog passed in, and no
 * invoice is deleted.
 */
package com.zalnovex.gs.android.activity.mine.invoice;

import android.app.Dialog;
import android.view.View;

/**
 * 删除发票对话框取消按钮监听器
 * 
 */
class DismissDialogListener implements android.view.View.OnClickListener {
    
    final InvoiceInfoActivity activity;
    private final Dialog dialog;

    DismissDialogListener(InvoiceInfoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }

}
