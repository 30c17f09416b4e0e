/*
 * Caches one city row's letter, name and grid views as the row's tag, so recycled rows skip view
 * lookups.
 */
package com.zalnovex.gs.android.activity.city;

import android.widget.GridView;
import android.widget.TextView;

final class ViewHolder {
    TextView letterView;
    TextView nameView;
    GridView gridView;

    final CityListAdapter adapter;

    ViewHolder(CityListAdapter adapter) {
        this.adapter = adapter;
    }

}
