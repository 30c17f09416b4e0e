/*
 * Hands the invitation share text to the activity's shareHelper with two empty strings for the
 * address arguments and 1 as the last argument; shareHelper and inviteInfo are set before this
 * listener is attached.
 */
package com.zalnovex.gs.android.activity.pay;

import android.view.View;

class WeiboShareClickListener implements View.OnClickListener {
    final PayResultActivity activity;

    WeiboShareClickListener(PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url = "";
        String webpageUrl = "";
        activity.shareHelper.shareWebpage(url, webpageUrl, activity.inviteInfo.getInviteeShareWeiboText(),
                1);
    }
}
