/*
 * Re-filters the city list on every edit of the search box, passing the whole current text.
 */
package com.zalnovex.gs.android.activity.city;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入框输入改变时，按输入内容过滤城市列表
 */
class SearchTextWatcher implements TextWatcher {

    final CitySelectActivity activity;

    SearchTextWatcher(CitySelectActivity activity) {
        this.activity = activity;
    }

    /**
     * Clearing the box passes an empty string, which restores the full list with its hot-city
     * grid.
     */
    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // 根据输入框输入值的改变来过滤搜索
        activity.filterCities(s.toString());
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void afterTextChanged(final Editable s) {

    }
}
