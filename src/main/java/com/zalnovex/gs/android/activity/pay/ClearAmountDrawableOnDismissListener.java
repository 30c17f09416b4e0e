package com.zalnovex.gs.android.activity.pay;

import android.widget.PopupWindow;

/**
 * 功能描述: 清除金额"下拉"箭头资源
 * 
 */
class ClearAmountDrawableOnDismissListener implements PopupWindow.OnDismissListener {
    final CommitOrderActivity activity;

    ClearAmountDrawableOnDismissListener(CommitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Passing null for all four sides clears the amount's dropdown arrow.
        activity.amountEdit.setCompoundDrawablesWithIntrinsicBounds(null, null,
                null, null);
    }
}
