/*
 * Any way a CommitOrderActivity popup closes, including a back press or an outside tap, calls
 * onDismiss, so the window alpha is always restored to fully opaque.
 */
package com.zalnovex.gs.android.activity.pay;

import android.widget.PopupWindow;

/**
 * 功能描述: 弹窗关闭后恢复背景亮度
 * 
 */
class RestoreBackgroundOnDismissListener implements PopupWindow.OnDismissListener {
    final CommitOrderActivity activity;

    RestoreBackgroundOnDismissListener(CommitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Alpha 1f undoes the background dimming once the popup closes.
        activity.setWindowAlpha(1f);
    }
}
