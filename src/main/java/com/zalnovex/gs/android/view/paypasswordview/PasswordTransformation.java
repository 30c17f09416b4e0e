/*
 * Password transformation that replaces the platform masking with MaskedCharSequence built on the
 * mask string.
 */
package com.zalnovex.gs.android.view.paypasswordview;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class PasswordTransformation extends PasswordTransformationMethod{
    String mask;
    public PasswordTransformation(String mask) {
       this.mask = mask;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // Each call wraps the source in a new MaskedCharSequence.
        return new MaskedCharSequence(this,source);
    }
}
