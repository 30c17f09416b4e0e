/*
 * Returns the tapped coupon to the activity that opened the selection screen, as a Serializable
 * "coupon" extra with RESULT_OK, and closes the screen.
 */
package com.zalnovex.gs.android.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCouponAty activity;

    CouponItemClickListener(SelectCouponAty activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of coupon indexes, so position 1 returns coupons.get(0);
        // position 0 and any position past the list's size do nothing.
        if (position > 0 && position <= activity.coupons.size()) {
            Intent intent = new Intent();
            intent.putExtra("coupon", (Serializable) activity.coupons.get(position - 1));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
