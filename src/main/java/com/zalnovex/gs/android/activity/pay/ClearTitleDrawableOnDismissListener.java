package com.zalnovex.gs.android.activity.pay;

import android.widget.PopupWindow;

/**
 * 功能描述: 清除标题"下拉"箭头资源
 * 
 */
class ClearTitleDrawableOnDismissListener implements PopupWindow.OnDismissListener {
    final CommitOrderActivity activity;

    ClearTitleDrawableOnDismissListener(CommitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Passing null for all four sides removes the dropdown arrow from the title text.
        activity.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                null, null);
    }
}
