/*
 * Hooks radio buttons into the group as they are added directly to it and unhooks them on removal.
 * Every add or remove is then passed on to the user's listener, if one is set.
 */
package com.zalnovex.gs.android.view.mutillineradiogroup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

class HierarchyChangeHandler implements ViewGroup.OnHierarchyChangeListener {
    final MultiLineRadioGroup group;

    ViewGroup.OnHierarchyChangeListener listener;

    HierarchyChangeHandler(MultiLineRadioGroup group) {
        this.group = group;
    }

    public void onChildViewAdded(View parent, View child) {
        if (parent == group && child instanceof RadioButton) {
            int id = child.getId();
            // generates an id if it's missing
            if (id == View.NO_ID) {
                // The hash code becomes the id so the group's findViewById can find the button
                // later.
                id = child.hashCode();
                child.setId(id);
            }
            ((RadioButton) child).setOnCheckedChangeListener(group.checkedChangeListener);
        }

        if (listener != null) {
            listener.onChildViewAdded(parent, child);
        }
    }

    public void onChildViewRemoved(View parent, View child) {
        if (parent == group && child instanceof RadioButton) {
            ((RadioButton) child).setOnCheckedChangeListener(null);
        }

        if (listener != null) {
            listener.onChildViewRemoved(parent, child);
        }
    }
}
