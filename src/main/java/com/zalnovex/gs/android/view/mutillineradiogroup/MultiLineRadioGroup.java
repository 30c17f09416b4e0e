/*
 * Keeps one radio button checked among buttons placed directly in a vertical layout or one level
 * down inside child linear layouts. addView gives each such button a touch listener. On a press,
 * the listener checks the button, clears all the others through uncheckOthers and reports the id
 * to checkedCallback. Direct buttons also carry CheckedChangeListener, attached by
 * HierarchyChangeHandler, which records checkedId. ignoreCheckChange keeps that listener from
 * reacting to checks the group makes itself.
 */
package com.zalnovex.gs.android.view.mutillineradiogroup;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public class MultiLineRadioGroup extends LinearLayout {
    //holds the checked id; the selection is empty by default
    int checkedId = -1;

    //tracks children radio buttons checked state
    CompoundButton.OnCheckedChangeListener checkedChangeListener;

    //when true, checkedChangeListener discards events
    boolean ignoreCheckChange = false;

    //the click callback
    CheckedChangeCallback checkedCallback;

    //forwards hierarchy changes to the user listener
    private HierarchyChangeHandler hierarchyHandler;

    /**
     * Children inflated from XML get this group's own LayoutParams, which default a missing width
     * or height to wrap_content.
     */
    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return newLayoutParams(attrs);
    }

    public MultiLineRadioGroup(Context context) {
        super(context);

        setOrientation(LinearLayout.VERTICAL);
        initListeners();
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        checkedId = -1;
        setOrientation(LinearLayout.VERTICAL);
        initListeners();
    }

    private void initListeners() {
        checkedChangeListener = new CheckedChangeListener(this);
        hierarchyHandler = new HierarchyChangeHandler(this);

        // super is used here because this class's override only records a user listener inside the
        // handler.
        super.setOnHierarchyChangeListener(hierarchyHandler);
    }

    @Override
    public void setOnHierarchyChangeListener(
            OnHierarchyChangeListener listener) {
        //the user listener is delegated to our pass-through listener
        hierarchyHandler.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        //checks the appropriate radio button as requested in the XML file
        if (checkedId != -1) {
            // The flag stops CheckedChangeListener from treating this check as a user change.
            // checkedId is then recorded directly.
            ignoreCheckChange = true;
            setButtonChecked(checkedId, true);
            ignoreCheckChange = false;
            setCheckedId(checkedId);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Listeners are attached before the view joins the group. A LinearLayout child only gets
        // them on the buttons it already holds at this moment, and deeper levels are not searched.
        if (child instanceof RadioButton) {
            child.setOnTouchListener(new RadioViewTouchListener(this,child));
        } else if (child instanceof LinearLayout) {
            int subChildCount = ((LinearLayout) child).getChildCount();
            for (int m = 0; m < subChildCount; m++) {
                View view = ((LinearLayout) child).getChildAt(m);
                if (view instanceof RadioButton) {
                    RadioButton button = (RadioButton) view;
                    button.setOnTouchListener(new RadioButtonTouchListener(this,button));
                }
            }
        }
        super.addView(child, index, params);
    }

    /**
     * Unchecks every RadioButton among the direct children and the children of direct
     * LinearLayouts, except the given one. Unchecking a checked direct button can fire
     * CheckedChangeListener, which rewrites checkedId.
     */
    void uncheckOthers(RadioButton checkedRadioButton) {
        final int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            if (child instanceof RadioButton) {
                if (child != checkedRadioButton) {
                    ((RadioButton) child).setChecked(false);
                }
            } else if (child instanceof LinearLayout) {
                int count1 = ((LinearLayout) child).getChildCount();
                for (int m = 0; m < count1; m++) {
                    View view = ((LinearLayout) child).getChildAt(m);
                    if (view instanceof RadioButton) {
                        RadioButton button = (RadioButton) view;
                        if (button != checkedRadioButton) {
                            button.setChecked(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only records the id; no button is checked or unchecked.
     */
    final void setCheckedId(int id) {
        checkedId = id;
    }

    final void setButtonChecked(int radioId, boolean checkedState) {
        // findViewById searches the whole subtree, so nested buttons are found too. An unknown id
        // or a view that is not a RadioButton is ignored.
        View checkedView = findViewById(radioId);
        if (checkedView != null && checkedView instanceof RadioButton) {
            ((RadioButton) checkedView).setChecked(checkedState);
        }
    }

    /**
     * Returns the identifier of the selected radio button in this group.
     *
     * @return the unique id of the selected radio button in this group
     */
    public int getCheckedRadioButtonId() {
        // Returns -1 when no selection has been recorded.
        return checkedId;
    }

    /**
     * <p>Register a callback to be invoked when an item in this RadioGroup is
     * checked.</p>
     *
     * @param listener the callback to call on checked state change
     */
    public void setOnCheckedChangeListener(CheckedChangeCallback listener) {
        checkedCallback = listener;
    }

    public LayoutParams newLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // When a child is added, ViewGroup passes any params of another class through
        // generateLayoutParams.
        return p instanceof LayoutParams;
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Accessibility services see the group's own class name instead of LinearLayout's.
        event.setClassName(MultiLineRadioGroup.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(MultiLineRadioGroup.class.getName());
    }

    /**
     * Layout parameters for MultiLineRadioGroup.
     */
    public static class LayoutParams extends LinearLayout.LayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int w, int h) {
            super(w, h);
        }

        @Override
        protected void setBaseAttributes(TypedArray a,
                                         int widthAttr, int heightAttr) {

            // A missing layout_width or layout_height falls back to wrap_content, so child tags
            // may leave them out.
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
}
