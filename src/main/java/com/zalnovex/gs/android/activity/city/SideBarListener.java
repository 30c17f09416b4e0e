/*
 * Scrolls the city list to the first city whose initials start with the touched side-bar letter.
 */
package com.zalnovex.gs.android.activity.city;

import com.zalnovex.gs.android.view.sidebar.OnTouchingLetterChangedListener;

/**
 * 根据侧边栏触摸的字母，选中城市列表中对应的位置
 */
class SideBarListener implements OnTouchingLetterChangedListener {

    final CitySelectActivity activity;

    SideBarListener(CitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Only the first char counts, and -1 means no city has that initial, so the list is left
        // where it is.
        int position = activity.adapter.getPositionForSection(s.charAt(0));
        if (position != -1)
            activity.cityListView.setSelection(position);
    }

}
