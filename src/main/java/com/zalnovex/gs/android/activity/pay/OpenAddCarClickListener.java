/*
 * Starts the add-car screen from the commit-order screen and closes the plate popup, so the popup
 * is not still open when the user comes back.
 */
package com.zalnovex.gs.android.activity.pay;

import android.content.Intent;
import android.view.View;

import com.zalnovex.gs.android.activity.mine.car.AddCarActivity;

/**
 * 功能描述: 弹出添加车牌页面
 * 
 */
class OpenAddCarClickListener implements View.OnClickListener {
    final CommitOrderActivity activity;

    OpenAddCarClickListener(CommitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AddCarActivity.class));
        activity.platePopup.dismiss();
    }
}
