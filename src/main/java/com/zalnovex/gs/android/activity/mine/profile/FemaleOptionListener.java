/*
 * Called from the gender dialog. The choice dialog closes, the shown and stored gender change on
 * the main thread, and then a loading dialog covers the background save.
 */
package com.zalnovex.gs.android.activity.mine.profile;

import android.app.Dialog;
import android.view.View;

import app.util.AppUtils;

import com.zalnovex.gs.android.R;

/**
 * Female option. The localized label itself is stored as the gender, then the profile is saved in
 * the background.
 */
class FemaleOptionListener implements View.OnClickListener {
    final MyPersonalInfoActivity activity;
    private final Dialog dialog;
    FemaleOptionListener(MyPersonalInfoActivity activity,Dialog dialog) {
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        // The choice dialog goes first, and the loading dialog shown below takes its place.
        this.dialog.dismiss();
        this.activity.genderView.setText(this.activity.getResources().getString(R.string.female));
        // Set before start(), so the new value is already on activity.profile when the save thread
        // begins, and Thread.start makes this write visible to that thread.
        this.activity.profile.setGender(this.activity.getResources().getString(R.string.female));
        // Stored on the activity because PersonalInfoHandler dismisses it when the save ends.
        this.activity.progressDialog = AppUtils.createLoadingDialog(this.activity,R.string.saving);
        this.activity.progressDialog.show();
        // A new thread starts on every tap, so repeated taps each start their own save.
        new ProfileSaveThread(this.activity).start();
    }
}
