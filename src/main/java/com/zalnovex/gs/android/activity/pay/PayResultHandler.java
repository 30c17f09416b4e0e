/*
 * Applies InvitationLoader's result on the handler's thread. Code 11 hides the loading view, shows
 * the token and invitee text from inviteInfo and builds the share popup; 15 hides the loading view
 * and the invite-failed layout and shows the no-invitation view. Any other code is ignored.
 */
package com.zalnovex.gs.android.activity.pay;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalnovex.gs.android.R;

class PayResultHandler extends Handler {
    final PayResultActivity activity;

    PayResultHandler(PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
        case 11:
            activity.loadingGif.stopAnimation();
            activity.loadingLayout.setVisibility(View.GONE);
            activity.invitationTokenText.setText(activity.inviteInfo.getInvitationToken());
            activity.showInviteeText();
            // The share popup is built only here, so after 15 the share button does nothing.
            activity.initSharePopup();
            break;
        case 15:
            activity.loadingGif.stopAnimation();
            activity.loadingLayout.setVisibility(View.GONE);
            activity.findView(R.id.inviteFailedLayout).setVisibility(View.GONE);
            activity.findView(R.id.noInvitation).setVisibility(View.VISIBLE);
            break;
        }
    }
}
