package com.zalnovex.gs.android.activity.pay;

import android.text.Editable;
import android.text.TextWatcher;

import util.StringUtils2;

/**
 * 功能描述: 加油金额监听器
 * 
 */
class AmountTextWatcher implements TextWatcher {
    final CommitOrderActivity activity;

    AmountTextWatcher(CommitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Fires on every keystroke. Any non-empty text is handed to onAmountChanged.
        String amount = s.toString();
        if (StringUtils2.isNotEmpty(amount)) { // 金额非空
            activity.onAmountChanged(amount);
        } else { // 清空
            // Clearing the field blanks every derived figure, disables submit and resets payAmount
            // to 0, so no stale amount remains.
            activity.couponCountText.setText("");
            activity.couponValueText.setText("");
            activity.discountText.setText("");
            activity.payPriceText.setText("");
            // 提交按钮不能使用
            activity.submitButton.setEnabled(false);
            activity.payAmount = 0d;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
