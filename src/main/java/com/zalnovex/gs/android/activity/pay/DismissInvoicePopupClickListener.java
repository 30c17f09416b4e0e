/*
 * Click handler that hides the activity's invoice popup. The field is read at click time, so the
 * popup must already be assigned by then.
 */
package com.zalnovex.gs.android.activity.pay;

import android.view.View;

/**
 * 功能描述: 隐藏发票列表弹窗
 * 
 */
class DismissInvoicePopupClickListener implements View.OnClickListener {
    final CommitOrderActivity activity;

    DismissInvoicePopupClickListener(CommitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.invoicePopup.dismiss();
    }
}
