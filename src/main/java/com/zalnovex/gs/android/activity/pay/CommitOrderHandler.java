/*
 * Turns the numeric what of each message into screen changes on the CommitOrderActivity it holds,
 * on the thread whose Looper this handler was built with. Depending on the code it dismisses the
 * loading dialog, swaps the loading, content and failed layouts, shows a toast, or moves to the
 * login or order screen. It reads the activity's loadingDialog, loadingGif, layouts, order and
 * errorMessage, so whoever sends a code must have set what that case reads.
 */
package com.zalnovex.gs.android.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.util.AppUtils;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.account.FreeLoginActivity;

class CommitOrderHandler extends Handler {
    final CommitOrderActivity activity;

    CommitOrderHandler(CommitOrderActivity activity) {
        this.activity = activity;
    }

    /**
     * Overriding dispatchMessage instead of handleMessage sends every message into this switch, so
     * a Runnable posted to this handler is not run.
     */
    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 718:
                activity.loadingDialog.dismiss();
                AppUtils.showToastText(activity, activity.getResources().getString(R.string.msg_session_end));
                // The login screen opens on top and this activity is not finished, so it stays
                // beneath it.
                activity.startActivity(new Intent(activity, FreeLoginActivity.class));
                break;
            case 720:
                activity.loadingGif.stopAnimation();
                activity.loadingLayout.setVisibility(View.GONE);
                activity.contentLayout.setVisibility(View.VISIBLE);
                activity.showContent();
                break;
            case 721:
                activity.updateView();
                break;
            case 719:
                activity.loadingGif.stopAnimation();
                activity.failedLayout.setVisibility(View.VISIBLE);
                break;
            case 789:
                activity.loadingDialog.dismiss();
                Intent intent = new Intent(activity, OrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("order", activity.order);
                intent.putExtras(bundle);
                intent.putExtra("flag", 3);
                activity.startActivity(intent);
                // Finishing after the start takes the commit screen off the back stack, so back
                // from OrderActivity does not return here.
                activity.finish();
                break;
            case 788:
                activity.loadingDialog.dismiss();
                // errorMessage must be set before 788 is sent, because this toast shows whatever
                // it holds at that moment.
                AppUtils.showToastText(activity, activity.errorMessage);
                break;
            default:
                break;
        }
    }
}
