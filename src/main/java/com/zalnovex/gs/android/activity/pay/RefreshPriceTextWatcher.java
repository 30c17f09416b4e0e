/*
 * Recomputes the shown discount total on each edit of the watched field through onTextChanged; the
 * before and after callbacks do nothing.
 */
package com.zalnovex.gs.android.activity.pay;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 功能描述: 刷新实际支付价格监听器
 * 
 */
class RefreshPriceTextWatcher implements TextWatcher {
    final CommitOrderActivity activity;

    RefreshPriceTextWatcher(CommitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // This is called for every change, including empty or partly typed text and changes set
        // from code.
        activity.updateTotalDiscountText();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
