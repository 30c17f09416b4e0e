/*
 * Closes the given dialog when its cancel button is tapped, without changing the profile or
 * starting a save.
 */
package com.zalnovex.gs.android.activity.mine.profile;

import android.app.Dialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final MyPersonalInfoActivity activity;
    private final Dialog dialog;
    DialogCancelClickListener(MyPersonalInfoActivity activity,Dialog dialog) {
        this.activity=activity;
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
