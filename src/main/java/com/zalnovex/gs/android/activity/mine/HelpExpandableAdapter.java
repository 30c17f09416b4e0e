/*
 * Feeds the help screen's expandable list from two parallel arrays on HelpFragment: groupTitles
 * supplies the group rows and childTexts the single child under each. Every group has exactly one
 * child, so childTexts needs at least as many entries as groupTitles. Rows are inflated fresh on
 * each call rather than recycled from convertView.
 */
package com.zalnovex.gs.android.activity.mine;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zalnovex.gs.android.R;

class HelpExpandableAdapter extends BaseExpandableListAdapter
{
    final HelpFragment fragment;
     
    LayoutInflater inflater;
     
    public HelpExpandableAdapter(HelpFragment fragment)
    {
        super();
        this.fragment = fragment;
        // The inflater comes from the host activity, so the fragment must be attached when the
        // adapter is built.
        inflater = fragment.getActivity().getLayoutInflater();
    }

    @Override
    public int getGroupCount()
    {
        return this.fragment.groupTitles.length;
    }

    @Override
    public int getChildrenCount( int groupPosition )
    {
        return 1;
    }

    @Override
    public Object getGroup( int groupPosition )
    {
        // Groups and children are served by position only: these lookups return null, every id is
        // 0, and hasStableIds reports false.
        return null;
    }

    @Override
    public Object getChild( int groupPosition, int childPosition )
    {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return 0;
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    @Override
    public View getGroupView( int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent )
    {
        View view = inflater.inflate(R.layout.help_group_item, null);
        TextView arrow = (TextView)view.findViewById(R.id.arrow);
        // Only the expanded state sets the arrow_t drawable; collapsed rows keep whatever the
        // layout defines.
        if(isExpanded){
            Drawable drawable = fragment.getResources().getDrawable(R.drawable.arrow_t);
            arrow.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
        arrow.setText(fragment.groupTitles[groupPosition]);
        return view;
    }

    @Override
    public View getChildView( int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent )
    {
        View view = inflater.inflate(R.layout.help_child_item, null);
        TextView childText = (TextView)view.findViewById(R.id.childText);
        childText.setGravity(Gravity.LEFT);
        childText.setText( fragment.childTexts[groupPosition] );
        return view;
    }

    @Override
    public boolean isChildSelectable( int groupPosition, int childPosition )
    {
        // Children are not selectable, so the list does not deliver child clicks.
        return false;
    }
}
