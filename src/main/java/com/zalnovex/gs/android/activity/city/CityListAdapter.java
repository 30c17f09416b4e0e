/*
 * Feeds the city ListView from a list of City objects sorted by initials. Rows are inflated once
 * and their child views cached in a ViewHolder tag, so getView resets every child's visibility on
 * each call. The two SectionIndexer methods map a row to the first char of its initials and a char
 * back to its first row. getView uses them to show a letter header only at the start of each
 * group, and row 0 of the full list carries the hot-city grid.
 */
package com.zalnovex.gs.android.activity.city;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.city.City;

import java.util.List;

/**
 * 使用ListView和GridView的嵌套方式实现的主界面城市列表 热门城市是使用GridView在第一个ListView条目中展示的
 */
class CityListAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Either the activity's full list itself or a new list built by filterCities; getView tells
     * the two apart by reference.
     */
    List<City> cities = null;

    final CitySelectActivity activity;

    public CityListAdapter(CitySelectActivity activity, List<City> cities) {
        this.activity = activity;
        this.cities = cities;
    }

    public void setCities(List<City> list) {
        cities = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(final int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final City city = cities.get(position);
        ViewHolder viewHolder;

        View rowView = convertView;
        if (rowView == null) {
            viewHolder = new ViewHolder(this);
            rowView = LayoutInflater.from(activity).inflate(R.layout.city_item, null);
            viewHolder.letterView = (TextView) rowView.findViewById(R.id.letterTextView);
            viewHolder.nameView = (TextView) rowView.findViewById(R.id.cityNameTextView);
            viewHolder.gridView = (GridView) rowView.findViewById(R.id.rHotCityGridView);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }

        // The section is the first char of this row's initials as an int, e.g. 'H' gives 72.
        final int section = getSectionForPosition(position);

        //第一个条目是展示热门城市的GridView（仅在完整列表中；筛选结果的第一条是城市名）
        if (position == 0 && cities == activity.cities) {
            // Reference equality picks the grid row, so a filtered list, being a new list, keeps a
            // plain city name in row 0.
            viewHolder.gridView.setAdapter(activity.gridAdapter);
            viewHolder.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            viewHolder.gridView.setOnItemClickListener(new GridItemClickListener(this));
            // Header and grid show only if getPositionForSection finds this row as the first of
            // its section; otherwise all three views are hidden.
            if (position == getPositionForSection(section)) {
                viewHolder.letterView.setVisibility(View.VISIBLE);
                viewHolder.letterView.setText(city.getInitials());
                viewHolder.gridView.setVisibility(View.VISIBLE);
                viewHolder.nameView.setVisibility(View.GONE);
            } else {
                viewHolder.nameView.setVisibility(View.GONE);
                viewHolder.gridView.setVisibility(View.GONE);
                viewHolder.letterView.setVisibility(View.GONE);
            }
        }

        //第一个条目之后的都是城市名
        else {
            // Visibility is set again because a recycled row may have shown the grid.
            viewHolder.gridView.setVisibility(View.GONE);
            viewHolder.nameView.setVisibility(View.VISIBLE);
            if (position == getPositionForSection(section)) {
                viewHolder.letterView.setVisibility(View.VISIBLE);
                viewHolder.letterView.setText(city.getInitials());
            } else {
                viewHolder.letterView.setVisibility(View.GONE);
            }
        }

        //turn 为 11 时隐藏字母与城市名
        if (activity.turn == 11) {
            // With turn 11 the name and letter are hidden on every row, overriding whatever the
            // branches above chose.
            viewHolder.nameView.setVisibility(View.GONE);
            viewHolder.letterView.setVisibility(View.GONE);
        }

        viewHolder.nameView.setText(this.cities.get(position).getName());
        return rowView;
    }

    /**
     * 通过字母得到城市所在列表中的位置，找不到时返回 -1
     */
    @Override
    public int getPositionForSection(final int section) {
        // Scans from the top, so in a sorted list the first match is the group's first row.
        // Initials are upper-cased before comparing, and -1 comes back when no city has that
        // letter.
        for (int i = 0; i < getCount(); i++) {
            final String sortStr = cities.get(i).getInitials();
            final char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 通过城市所在列表的位置得到城市的首字母
     */
    @Override
    public int getSectionForPosition(final int position) {
        // Initials must be non-empty since charAt(0) is read; the char is returned as is, with no
        // case change.
        return cities.get(position).getInitials().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }


}
