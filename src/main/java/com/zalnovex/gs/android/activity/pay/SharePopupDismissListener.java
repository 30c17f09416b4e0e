/*
 * Restores the full window opacity that showShare halved when the share popup opened, whichever
 * way the popup is closed.
 */
package com.zalnovex.gs.android.activity.pay;

import android.widget.PopupWindow;

class SharePopupDismissListener implements PopupWindow.OnDismissListener {
    final PayResultActivity activity;

    SharePopupDismissListener(PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setWindowAlpha(1.0f);
    }
}
