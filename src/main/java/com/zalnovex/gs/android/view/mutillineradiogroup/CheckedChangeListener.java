package com.zalnovex.gs.android.view.mutillineradiogroup;

import android.widget.CompoundButton;

/**
 * Attached to direct RadioButton children to keep checkedId in step with their state.
 */
class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final MultiLineRadioGroup group;

    CheckedChangeListener(MultiLineRadioGroup group) {
        this.group = group;
    }

    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {

        if (group.ignoreCheckChange) {
            return;
        }

        // The flag drops the change event caused by unchecking the previous button instead of
        // re-entering here.
        group.ignoreCheckChange = true;
        if (group.checkedId != -1) {
            group.setButtonChecked(group.checkedId, false);
        }
        group.ignoreCheckChange = false;

        int id = buttonView.getId();
        // A button that is unchecked (e.g. by a touch on a nested button) leaves no selection.
        group.setCheckedId(isChecked ? id : -1);
    }
}
