/*
 * Returns the tapped list city to the calling screen as a "city" extra of the form id,name, then
 * closes the picker.
 */
package com.zalnovex.gs.android.activity.city;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点击城市列表中的条目，返回所选城市
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

    final CitySelectActivity activity;

    ItemClickListener(CitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        Intent intent = new Intent();
        // Indexes the adapter's current list rather than activity.cities, so after a search the
        // position matches the filtered row that was tapped.
        intent.putExtra("city", activity.adapter.cities.get(position).getId() + "," + activity.adapter.cities.get(position).getName());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
