/*
 * Callback interface for password edits, given the password as a string.
 */
package com.zalnovex.gs.android.view.paypasswordview;

public interface PasswordInputListener {

    void onPasswordChanged(String password);

    void onPasswordComplete(String password);
}
