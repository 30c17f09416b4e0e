/*
 * Clears the last filled password slot each time delete is pressed.
 */
package com.zalnovex.gs.android.view.paypasswordview;

class DelKeyHandler implements DelKeyEventListener {
    final GridPasswordView view;

    DelKeyHandler(GridPasswordView view) {
        this.view = view;
    }

    @Override
    public void onDelKeyPressed() {
        // Scans from the end, so slots a, b, null, null clear slot 1 and then stop. If every slot
        // is empty, nothing is notified.
        for (int i = view.passwords.length - 1; i >= 0; i--) {
            if (view.passwords[i] != null) {
                view.passwords[i] = null;
                view.textViews[i].setText(null);
                view.notifyPasswordChanged();
                return;
            }
            view.textViews[i].setText(null);
        }
    }
}
