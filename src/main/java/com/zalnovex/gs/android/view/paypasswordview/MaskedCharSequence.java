/*
 * Display text produced by PasswordTransformation. Its length follows the source, so a view shows
 * one mask character per typed character.
 */
package com.zalnovex.gs.android.view.paypasswordview;

class MaskedCharSequence implements CharSequence {

    /**
     * Held by reference, so the length follows later edits to the source.
     */
    private CharSequence source;
        final PasswordTransformation transformation;
    public MaskedCharSequence(PasswordTransformation transformation, CharSequence source) {
            this.transformation = transformation;
            this.source = source;
        }

        public int length() {
            return source.length();
        }

        // every character is shown as the first character of the mask string
        public char charAt(int index) {
            return transformation.mask.charAt(0);
        }

        public CharSequence subSequence(int start, int end) {
            return source.subSequence(start, end);
        }

}
