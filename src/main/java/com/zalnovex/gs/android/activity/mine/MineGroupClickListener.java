/*
 * Opens or closes a month group in MineRecordActivity's expandable list.
 */
package com.zalnovex.gs.android.activity.mine;

import android.view.View;
import android.widget.ExpandableListView;

class MineGroupClickListener implements ExpandableListView.OnGroupClickListener
{

    final MineRecordActivity activity;

     
    MineGroupClickListener( MineRecordActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick( ExpandableListView parent, View v, int groupPosition, long id )
    {
        // A null child list means the month is not loaded yet, so MonthSummaryTask fetches it.
        // Otherwise the activity handles the click and the list is dropped, so the next opening
        // fetches it again.
        if(activity.childLists[groupPosition]==null)
            new MonthSummaryTask(activity).execute( new String[]{ Integer.toString(groupPosition)});
        else{
            activity.onGroupClick(parent, groupPosition);
            activity.childLists[groupPosition]=null;
        }
        // Returning true stops the list from expanding or collapsing the group by itself.
        return true;
    }


}
