package com.zalnovex.gs.android.view.mutillineradiogroup;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Layout parameters for MultiLineRadioGroup.
 */
public class MultiLineRadioGroup$LayoutParams extends LinearLayout.LayoutParams {

    public MultiLineRadioGroup$LayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public MultiLineRadioGroup$LayoutParams(int w, int h) {
        super(w, h);
    }

    /**
     * Missing layout_width or layout_height fall back to WRAP_CONTENT, so children may omit them
     * instead of hitting the exception the base class raises when they are absent.
     */
    @Override
    protected void setBaseAttributes(TypedArray a,
                                     int widthAttr, int heightAttr) {

        if (a.hasValue(widthAttr)) {
            width = a.getLayoutDimension(widthAttr, "layout_width");
        } else {
            width = WRAP_CONTENT;
        }

        if (a.hasValue(heightAttr)) {
            height = a.getLayoutDimension(heightAttr, "layout_height");
        } else {
            height = WRAP_CONTENT;
        }
    }
}
