package com.zalnovex.gs.android.activity.city;

import com.zalnovex.gs.model.city.City;

import java.util.Comparator;

/**
 * 按城市首字母排列ListView里面的数据
 * <p>
 * 首字母为 @ 的排在最前，为 # 的排在最后
 */
class CityComparator implements Comparator<City> {

    final CitySelectActivity activity;

    CityComparator(CitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(final City o1, final City o2) {
        return compareCities(o1, o2);
    }

    public int compareCities(final City o1, final City o2) {
        String sort1 = o1.getInitials();
        String sort2 = o2.getInitials();

        // Only whole initials equal to "@" or "#" are special. For example, "@" vs "A" gives -1
        // and "B" vs "#" gives -1. Otherwise plain String order applies, e.g. "A" before "B".
        // Equal initials, "#" and "#" too, give 0.
        if (sort1.equals(sort2)) {
            return 0;
        } else if (sort1.equals("@") || sort2.equals("#")) {
            return -1;
        } else if (sort1.equals("#") || sort2.equals("@")) {
            return 1;
        } else {
            return sort1.compareTo(sort2);
        }
    }
}
