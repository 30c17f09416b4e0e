/*
 * Passes the white app icon, a fixed share address, the invitation share text for both text
 * arguments and 3 as the last argument to the activity's shareHelper; both shareHelper and
 * inviteInfo are set before this listener is attached.
 */
package com.zalnovex.gs.android.activity.pay;

import android.view.View;

import com.zalnovex.gs.android.R;

class WeixinMomentsShareClickListener implements View.OnClickListener {
    final PayResultActivity activity;

    WeixinMomentsShareClickListener(PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url = "http://share.example/invite";
        activity.shareHelper.shareWebpageWithThumb(R.drawable.ic_icon_white, url, activity.inviteInfo
                .getInviteeShareWeixinText(), activity.inviteInfo.getInviteeShareWeixinText(),
                3);
    }
}
