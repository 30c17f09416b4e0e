/*
 * Passes the white app icon, a fixed share address, the invite_wxShare_title string, the
 * invitation share text and 2 as the last argument to the activity's shareHelper; shareHelper and
 * inviteInfo are set before this listener is attached.
 */
package com.zalnovex.gs.android.activity.pay;

import android.view.View;

import com.zalnovex.gs.android.R;

class WeixinShareClickListener implements View.OnClickListener {
    final PayResultActivity activity;

    WeixinShareClickListener(PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url = "http://share.example/invite";
        activity.shareHelper.shareWebpageWithThumb(R.drawable.ic_icon_white, url,
                activity.getString(R.string.invite_wxShare_title), activity.inviteInfo.getInviteeShareWeixinText(),
                2);
    }
}
