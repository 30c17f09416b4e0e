/*
 * Edit text that wraps each input connection from EditText in a DelKeyInputConnection, passing
 * itself along with it.
 */
package com.zalnovex.gs.android.view.paypasswordview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class ImeDelBugFixedEditText extends EditText {

    /**
     * Set through setDelKeyEventListener and stays null until then.
     */
    DelKeyEventListener delKeyListener;

    public ImeDelBugFixedEditText(Context context) {
        super(context);
    }

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The wrapping is redone on every call, so each new input connection goes through it.
        return new DelKeyInputConnection(this, super.onCreateInputConnection(outAttrs), false);
    }

    public void setDelKeyEventListener(DelKeyEventListener delKeyListener) {
        this.delKeyListener = delKeyListener;
    }

}
