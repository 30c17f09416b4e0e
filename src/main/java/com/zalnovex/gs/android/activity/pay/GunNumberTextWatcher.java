/*
 * Passes every change of the gun number field to CommitOrderActivity.updateGunInfo. Only
 * onTextChanged does any work, and at that point s already holds the new text. The before and
 * after callbacks are left empty.
 */
package com.zalnovex.gs.android.activity.pay;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 功能描述: 油枪号监听器
 * 
 */
class GunNumberTextWatcher implements TextWatcher {
    final CommitOrderActivity activity;

    GunNumberTextWatcher(CommitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Fires on every keystroke (the field holds the gun number). Each text, empty included, looks
        // the gun up again; an unknown or empty number clears the derived figures and disables submit.
        activity.updateGunInfo(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
