/*
 * Attached to a popup of CommitOrderActivity. When the popup closes for any reason, the gun number
 * field loses all four compound drawables, not only the arrow.
 */
package com.zalnovex.gs.android.activity.pay;

import android.widget.PopupWindow;

/**
 * 功能描述: 清除油枪号"下拉"箭头资源
 * 
 */
class ClearGunNumberDrawableOnDismissListener implements PopupWindow.OnDismissListener {
    final CommitOrderActivity activity;

    ClearGunNumberDrawableOnDismissListener(CommitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Passing null for all four sides clears the gun number's dropdown arrow.
        activity.gunNumberEdit.setCompoundDrawablesWithIntrinsicBounds(null, null,
                null, null);
    }
}
