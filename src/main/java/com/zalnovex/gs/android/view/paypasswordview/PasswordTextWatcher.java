/*
 * Routes characters typed into the view's single edit text into the password slots, while keeping
 * the edit text holding only the first slot's character.
 */
package com.zalnovex.gs.android.view.paypasswordview;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher {
    final GridPasswordView view;

    PasswordTextWatcher(GridPasswordView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null) return;
        String in = s.toString();
        if (in.length() == 1) {
            view.passwords[0] = in;
            view.notifyPasswordChanged();
        } else if (in.length() == 2) {
            // the new character goes into the first empty slot; the edit text keeps only the first one
            in = in.substring(1);
            // Example: slots 5, 7, null and input "58" put "8" into slot 2. When every slot is
            // full, the character is dropped.
            for (int i = 0; i < view.passwords.length; i++) {
                if (view.passwords[i] == null) {
                    view.passwords[i] = in;
                    view.textViews[i].setText(in);
                    view.notifyPasswordChanged();
                    break;
                }
            }
            // The watcher is detached during the reset so the reset is not seen as a new edit. The
            // cursor then goes after the one kept character.
            view.editText.removeTextChangedListener(this);
            view.editText.setText(view.passwords[0]);
            view.editText.setSelection(1);
            view.editText.addTextChangedListener(this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
