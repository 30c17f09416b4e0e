/*
 * Click handler that dismisses the popup window it was given at construction, rather than one read
 * from an activity field at click time, so one class serves any popup.
 */
package com.zalnovex.gs.android.activity.pay;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 功能描述: 隐藏弹窗监听器
 * 
 */
class DismissPopupOnClickListener implements View.OnClickListener {
    final CommitOrderActivity activity;
    private final PopupWindow popupWindow;

    DismissPopupOnClickListener(CommitOrderActivity activity,
                                PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
