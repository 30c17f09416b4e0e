package com.zalnovex.gs.android.view.paypasswordview;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class PasswordTransformation extends PasswordTransformationMethod{
    String password;
    public PasswordTransformation(String password) {
       // The first character of this string is the mask, so it must not be empty or charAt(0)
       // throws.
       this.password = password;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // A new wrapper per call, reading the live source text.
        return new MaskedCharSequence(this,source);
    }
}
