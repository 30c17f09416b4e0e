/*
 * Shows the invitation's detailed text in an alert when the invitee link is tapped; the listener
 * is attached only after a successful load, so inviteInfo is set by then.
 */
package com.zalnovex.gs.android.activity.pay;

import android.view.View;

import app.util.AppUtils;

class InviteeLinkClickListener implements View.OnClickListener {
    final PayResultActivity activity;

    InviteeLinkClickListener(PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.showAlertDialog(activity, activity.inviteInfo.getInviteeDetailedText(), null);
    }
}
