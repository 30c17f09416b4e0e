/*
 * Caches the section header, city name, status text, and download and delete buttons of one
 * offline city row, so OfflineCityAdapter.getView can fetch them back from the view's tag.
 */
package com.zalnovex.gs.android.activity.mine;

import android.widget.Button;
import android.widget.TextView;

class CityViewHolder
{
    TextView sectionHeader;
    TextView cityText;
    TextView statusText;
    Button downloadButton;
    Button deleteButton;
    final OfflineCityAdapter adapter;
    CityViewHolder(OfflineCityAdapter cityAdapter)
    {
        adapter = cityAdapter;
    }
}
