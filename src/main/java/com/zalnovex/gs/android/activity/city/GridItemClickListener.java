/*
 * Returns the hot city tapped in the grid to the calling screen, then closes the picker.
 */
package com.zalnovex.gs.android.activity.city;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点击热门城市，返回所选城市
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {
    final CityListAdapter cityAdapter;

    GridItemClickListener(CityListAdapter cityAdapter) {
        this.cityAdapter = cityAdapter;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        Intent intent = new Intent();
        // Grid position i maps to recommendedCities.get(i), the same list RecommendedCityAdapter
        // draws from; the extra reads id,name, e.g. "12,Name" for id 12.
        intent.putExtra("city", cityAdapter.activity.recommendedCities.get(position).getId() + "," + cityAdapter.activity.recommendedCities.get(
                position).getName());
        cityAdapter.activity.setResult(Activity.RESULT_OK, intent);
        cityAdapter.activity.finish();
    }
}
