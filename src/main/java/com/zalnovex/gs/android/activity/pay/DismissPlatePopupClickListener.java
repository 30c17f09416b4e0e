/*
 * Click handler that hides the activity's plate popup. The field is read at click time, so the
 * popup must already be assigned by then.
 */
package com.zalnovex.gs.android.activity.pay;

import android.view.View;

/**
 * 功能描述: 隐藏车牌列表弹窗
 * 
 */
class DismissPlatePopupClickListener implements View.OnClickListener {
    final CommitOrderActivity activity;

    DismissPlatePopupClickListener(CommitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.platePopup.dismiss();
    }
}
