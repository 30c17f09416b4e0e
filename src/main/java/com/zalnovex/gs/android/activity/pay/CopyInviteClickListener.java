/*
 * Copies the trimmed share text from the activity's inviteInfo to the system clipboard, then shows
 * the clipboard's current text in an alert so the user sees what was copied.
 */
package com.zalnovex.gs.android.activity.pay;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.util.AppUtils;

class CopyInviteClickListener implements View.OnClickListener {
    final PayResultActivity activity;

    CopyInviteClickListener(PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setText(activity.inviteInfo.getInviteeShareWeiboText().trim());
        AppUtils.showAlertDialog(activity, clip.getText().toString(), null);
    }
}
