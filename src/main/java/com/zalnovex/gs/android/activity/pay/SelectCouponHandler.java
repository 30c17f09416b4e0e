/*
 * Applies coupon load results on the handler's thread. Code 486 shows the error text in the empty
 * layout and stops the loading and refresh indicators. Code 488 replaces coupons with the list in
 * msg.obj, stops the indicators, toggles the empty layout and redraws. Any other code is ignored.
 */
package com.zalnovex.gs.android.activity.pay;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

import com.zalnovex.gs.model.CouponItem;

class SelectCouponHandler extends Handler {
    final SelectCouponAty activity;

    SelectCouponHandler(SelectCouponAty activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
        case 486:
            // coupons is not touched here, so rows from an earlier load stay listed under the
            // error.
            activity.statusText.setText(activity.errorText);
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.loadingGif.stopAnimation();
            activity.couponList.stopRefresh();
            break;
        case 488:
            activity.coupons.clear();
            // msg.obj must be a List of CouponItem; clearing first makes a repeated 488 replace
            // the rows rather than add to them.
            activity.coupons.addAll((List<CouponItem>) msg.obj);
            activity.loadingGif.stopAnimation();
            activity.couponList.stopRefresh();

            // An empty result shows the empty layout again with the no-coupon text. Only a
            // non-empty result hides it and redraws the list.
            if (activity.coupons.size() < 1) {
                activity.statusText.setText(activity.emptyText);
                activity.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                activity.emptyLayout.setVisibility(View.GONE);
            }
            activity.couponAdapter.notifyDataSetChanged();
            break;
        }
    }

}
