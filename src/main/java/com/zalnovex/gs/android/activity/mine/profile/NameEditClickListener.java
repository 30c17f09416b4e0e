/*
 * Saves a new name from the rename dialog. It shows the entered text at once, closes the dialog
 * and stores the text in the activity's working profile. It then shows a saving dialog and starts
 * a ProfileSaveThread.
 */
package com.zalnovex.gs.android.activity.mine.profile;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import app.util.AppUtils;

import com.zalnovex.gs.android.R;

class NameEditClickListener implements View.OnClickListener {
    final MyPersonalInfoActivity activity;
    private final EditText nameInput;
    private final Dialog dialog;
    NameEditClickListener(MyPersonalInfoActivity activity,EditText nameInput, Dialog dialog) {
        this.activity=activity;
        this.nameInput=nameInput;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        // The text is taken as typed; an empty input becomes an empty name, with no trimming done
        // here.
        String name = this.nameInput.getText().toString();
        this.activity.nameView.setText(this.nameInput.getText().toString());
        this.dialog.dismiss();
        this.activity.profile.setName(name);
        // progressDialog is set before the thread starts, so the handler can dismiss it when the
        // result arrives.
        this.activity.progressDialog = AppUtils.createLoadingDialog(this.activity,R.string.saving);
        this.activity.progressDialog.show();
        new ProfileSaveThread(this.activity).start();
    }
}
