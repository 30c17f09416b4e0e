/*
 * Stores the tapped reason as the button's label and in refundParam, then closes the popup;
 * position indexes straight into the same array the adapter shows, so row 2 picks reasons[2].
 */
package com.zalnovex.gs.android.activity.pay;

import android.view.View;
import android.widget.AdapterView;

class RefundReasonClickListener implements AdapterView.OnItemClickListener {
    final RefundActivity activity;
    private final String[] reasons;

    RefundReasonClickListener(RefundActivity activity, String[] reasons) {
        this.activity = activity;
        this.reasons = reasons;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.reasonButton.setText(reasons[position]);
        activity.refundParam.setRefundedReason(reasons[position]);
        activity.reasonPopup.dismiss();
    }
}
