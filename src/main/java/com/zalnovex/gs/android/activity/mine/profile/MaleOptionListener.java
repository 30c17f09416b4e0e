/*
 * Called from the gender dialog. The choice dialog closes, the label and profile get the male
 * value, and a loading dialog stays up while the profile is saved in the background.
 */
package com.zalnovex.gs.android.activity.mine.profile;

import android.app.Dialog;
import android.view.View;

import app.util.AppUtils;

import com.zalnovex.gs.android.R;

/**
 * Male option. The localized label itself is stored as the gender, then the profile is saved in
 * the background.
 */
class MaleOptionListener implements View.OnClickListener {
    final MyPersonalInfoActivity activity;
    private final Dialog dialog;
    MaleOptionListener(MyPersonalInfoActivity activity,Dialog dialog) {
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        // The choice dialog closes before the loading dialog replaces it.
        this.dialog.dismiss();
        this.activity.genderView.setText(this.activity.getResources().getString(R.string.male));
        // Written before the thread starts, so the save thread begins with the new gender in
        // activity.profile, and Thread.start makes this write visible to it.
        this.activity.profile.setGender(this.activity.getResources().getString(R.string.male));
        // Stored on the activity because PersonalInfoHandler dismisses it when the save ends.
        this.activity.progressDialog = AppUtils.createLoadingDialog(this.activity,R.string.saving);
        this.activity.progressDialog.show();
        // Every tap starts a fresh ProfileSaveThread, so repeated taps each trigger a save.
        new ProfileSaveThread(this.activity).start();
    }
}
