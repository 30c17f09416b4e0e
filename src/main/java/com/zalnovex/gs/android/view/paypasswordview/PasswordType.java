package com.zalnovex.gs.android.view.paypasswordview;

/**
 * Kinds of password input the grid can take.
 */
public enum PasswordType {
    /**
     * number type
     */
    NUMBER,
    /**
     * text type
     */
    TEXT,
    /**
     * visible text type
     */
    TEXTVISIBLE,
    TEXTWEB,
}
