/*
 * Click handler that asks the owning view to show the keyboard, whichever view was clicked.
 */
package com.zalnovex.gs.android.view.paypasswordview;

import android.view.View;

class PasswordClickListener implements View.OnClickListener {
    final GridPasswordView view;

    PasswordClickListener(GridPasswordView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.showKeyboard();
    }
}
