/*
 * Supplies the hot-city grid shown in row 0 of the city list, one name per cell. It reads
 * activity.recommendedCities afresh on every call, so a rebuilt list shows up.
 */
package com.zalnovex.gs.android.activity.city;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnovex.gs.android.R;

class RecommendedCityAdapter extends BaseAdapter {

    final CitySelectActivity activity;

    RecommendedCityAdapter(CitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.recommendedCities.size();
    }

    @Override
    public Object getItem(final int position) {
        // getItem and getItemId give null and 0, so grid clicks rely on position alone.
        return null;
    }

    @Override
    public long getItemId(final int position) {
        return 0;
    }

    @Override
    public View getView(final int position, final View view, final ViewGroup viewGroup) {
        // A new cell view is inflated on each call, and the recycled view argument is not used.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.rhotcity_item, null);
        ((TextView) itemView.findViewById(R.id.city)).setText(activity.recommendedCities.get(position).getName());
        return itemView;
    }
}
