/*
 * Handles a pick in MineRecordActivity's popup. When the picked label differs from the button
 * text, it rebuilds the twelve month labels, updates the button and refreshes the adapter. Every
 * pick then closes the popup and collapses all groups.
 */
package com.zalnovex.gs.android.activity.mine;

import android.view.View;
import android.widget.AdapterView;

class MonthSelectListener implements AdapterView.OnItemClickListener
{

    final MineRecordActivity activity;
     
    MonthSelectListener( MineRecordActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick( AdapterView<?> adapterView, View view, int index, long id )
    {
        if(!activity.dateButton.getText().toString().equals(MineRecordActivity.monthNames[index])){
            activity.monthList.clear();
            for(int i=0;i<12;i++)
             activity.monthList.add(MineRecordActivity.monthNames[index] + (i + 1) + "月");
            activity.dateButton.setText(MineRecordActivity.monthNames[index] + " ∨");
            activity.expandableAdapter.notifyDataSetChanged();
        }
        activity.popupWindow.dismiss();
        activity.collapseAll();
    }
}
