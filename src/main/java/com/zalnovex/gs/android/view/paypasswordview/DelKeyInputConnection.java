/*
 * Wraps an input-method connection so that a keyboard delete goes to the edit text's delete
 * listener instead of editing text. This covers a DEL key press and a one-character backward
 * delete. Other calls, and any call while no listener is set, pass through.
 */
package com.zalnovex.gs.android.view.paypasswordview;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * 输入法的删除（DEL键或删除光标前一个字符）交给编辑框的DelKeyEventListener，其他照常转发
 */
public class DelKeyInputConnection extends InputConnectionWrapper {

    private final ImeDelBugFixedEditText editText;

    public DelKeyInputConnection(ImeDelBugFixedEditText editText, InputConnection target, boolean mutable) {
        super(target, mutable);
        this.editText = editText;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN is intercepted; the matching key-up still reaches the wrapped
        // connection.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                && editText.delKeyListener != null) {
            editText.delKeyListener.onDelKeyPressed();
            return true;
        }
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // Only removing exactly one character before the cursor counts as a press; larger ranges
        // pass through.
        if (beforeLength == 1 && afterLength == 0 && editText.delKeyListener != null) {
            editText.delKeyListener.onDelKeyPressed();
            return true;
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }
}
