/*
 * Turns the codes sent by the balance and payment tasks into screen changes on the order page. A
 * payment runs as a chain: success in the payment task sends 799, which reloads the balance in
 * mode 1. That reload sends 785, which saves the new balance to the member and opens the result
 * screen. 789 shows the balance after the first load, and 784, 786 and 788 report failures.
 */
package com.zalnovex.gs.android.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;

import app.util.AppUtils;
import app.util.PreciseMath;
import util.StringUtils2;

/**
 * 功能描述: 订单页消息处理
 * 
 */
class OrderResultHandler extends Handler {
    final OrderActivity activity;

    OrderResultHandler(OrderActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    public void dispatchMessage(Message msg) {
        Bundle bundle;
        switch (msg.what) {
            case 784: // 获取礼券数量失败(读取失败)
                activity.loadingDialog.dismiss();
                AppUtils.showToast(activity, R.string.message_111);
                break;
            case 785: // 获取礼券数量成功
                // 取消进度条
                activity.loadingDialog.dismiss();
                // The new balance is written into the member and put back into the app-wide user
                // info before this screen finishes, so later screens read the updated value.
                activity.member.setOpenBalance(activity.balance);
                GsApp.getInstance().userInfo.put("member", activity.member);
                Intent resultIntent = new Intent(activity,
                        PayResultActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("order", activity.order);
                resultIntent.putExtras(bundle);
                activity.startActivity(resultIntent);
                activity.finish();
                break;
            case 786: // 支付订单失败
                activity.loadingDialog.dismiss();
                AppUtils.showToast(activity, R.string.action_012);
                break;
            case 788: // 获取礼券失败
                activity.loadingDialog.dismiss();
                // 788 also arrives from the balance task for an unknown mode or any exception, and
                // both layouts are made visible in every such case.
                activity.findViewTyped(R.id.relayout_051).setVisibility(
                        View.VISIBLE);
                activity.findViewTyped(R.id.relayout_048).setVisibility(
                        View.VISIBLE);
                break;
            case 789: // 获取礼券成功
                activity.loadingDialog.dismiss();
                activity.balanceText.setText(String
                        .format(activity.getResources().getString(R.string.msg_014),
                                "￥" + PreciseMath.twoDecimalFormat.format(activity.balance)));
                // For example, a balance of 50.00 against an amount of 42.00 hides otherPayLayout.
                // A balance of 30.00 against 42.00 shows the warning and disables the pay button.
                if (activity.balance >= activity.order.getAmount()) {
                    activity.otherPayLayout.setVisibility(View.GONE);
                    activity.optionOneCheck.setChecked(true);
                } else {
                    // 余额不足,弹出提示框
                    AppUtils.showConfirmDialog(activity, activity
                                    .getResources().getString(
                                            R.string.message_109), null, null
                    );
                    activity.payButton.setEnabled(false);
                }
                // This runs after both branches, so the first option ends up checked even when the
                // pay button has been disabled.
                activity.optionOneCheck.setChecked(true); // 选中'礼券'
                break;
            case 799:
                activity.loadingDialog.dismiss();
                // Reloading in mode 1 makes the balance task answer with 785, which completes the
                // successful payment.
                activity.loadBalance(1);
                break;
            case 888: // 礼券余额支付结果
                // msg.obj must be non-null, or toString throws. An empty value or "-1" skips
                // payment; any other value starts processPayment.
                String ref = msg.obj.toString();
                if (StringUtils2.isNotEmpty(ref) && !ref.equals("-1")) {
                    activity.processPayment();
                }
            default:
                break;
        }
    }
}
