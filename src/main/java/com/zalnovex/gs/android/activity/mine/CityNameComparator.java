/*
 * Orders OfflineCityHolder entries by their sort letter for the offline map city list. compare
 * casts both arguments and passes them to compareCities, so any other type throws
 * ClassCastException.
 */
package com.zalnovex.gs.android.activity.mine;

import app.offlinemap.OfflineCityHolder;

import java.util.Comparator;

class CityNameComparator implements Comparator
{

    final OfflineMapActivity activity;
     
    CityNameComparator( OfflineMapActivity activity )
    {
        this.activity = activity;
    }
     
    @Override
    public int compare( Object object1, Object object2 )// 实现接口中的方法
    {
        return compareCities((OfflineCityHolder) object1,
                (OfflineCityHolder) object2); // 调用排序的实现.
    }

    // "@" sorts before everything, "#" after everything, the rest alphabetically; equal names give 0
    public int compareCities( OfflineCityHolder cityHolder, OfflineCityHolder cityHolder1 )
    {
        // The checks run in order: equal letters give 0, then the "@" and "#" cases, then
        // String.compareTo. For example, "B" against "#" gives -1, "#" against "B" gives 1, and
        // "A" against "C" gives a negative number.
        return cityHolder.getSortLetter().equals(cityHolder1.getSortLetter()) ? 0 : !cityHolder.getSortLetter().equals("@")&&!cityHolder1.getSortLetter().equals("#") ? ((!cityHolder.getSortLetter().equals("#")&&!cityHolder1.getSortLetter().equals("@")) ? cityHolder.getSortLetter().compareTo(cityHolder1.getSortLetter()) : 1) : -1;
    }
}
