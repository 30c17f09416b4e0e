/*
 * Sets the window back to full opacity (alpha 1) whenever a popup this listener is attached to
 * closes.
 */
package com.zalnovex.gs.android.activity.pay;

import android.widget.PopupWindow;

/**
 * 功能描述: 恢复背景亮度
 * 
 */
class ResetBackgroundOnDismissListener implements PopupWindow.OnDismissListener {
    final CommitOrderActivity activity;

    ResetBackgroundOnDismissListener(CommitOrderActivity activity) {
        this.activity = activity;
    }

    public void onDismiss() {
        activity.setWindowAlpha(1f);
    }
}
