package com.zalnovex.gs.android.view.mutillineradiogroup;

/**
 * Invoked by the touch listeners once each time a button is pressed.
 */
public interface CheckedChangeCallback {
    /**
     * <p>Called when the checked radio button has changed.</p>
     *
     * @param group     the group in which the checked radio button has changed
     * @param checkedId the unique identifier of the newly checked radio button
     */
    void onItemChecked(MultiLineRadioGroup group, int checkedId);
}
