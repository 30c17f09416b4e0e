/*
 * Supplies the rows and letter sections of OfflineMapActivity's city list. Each row shows the city
 * name, its size in MB and a download state. In delete mode rows offer a delete button and a
 * percentage; otherwise they offer a download button that hides once the city's state is positive.
 * A row shows a section header only when it is the first row of its section.
 */
package com.zalnovex.gs.android.activity.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zalnovex.gs.android.R;

import app.offlinemap.OfflineCityHolder;
import util.FormatUtils;

import java.util.List;

class OfflineCityAdapter extends BaseAdapter implements SectionIndexer
{

    final OfflineMapActivity activity;
     
    List<OfflineCityHolder> cities;
    boolean deleteMode;
     
    /**
     * The list is kept as given, not copied.
     */
    public OfflineCityAdapter( OfflineMapActivity activity, List list, boolean deleteMode )
    {
        this.activity = activity;
        cities = list;
        this.deleteMode = deleteMode;
    }
     
    /**
     * Swaps in a new list and redraws. The adapter reads the list directly, so later changes to it
     * appear on the next redraw.
     */
    public void setCities(List<OfflineCityHolder> cities)
    {
        this.cities = cities;
        notifyDataSetChanged();
    }
     
    @Override
    public int getCount()
    {
        return this.cities.size();
    }
     
    @Override
    public Object getItem(int position)
    {
        return this.cities.get(position);
    }
     
    @Override
    public long getItemId(int position)
    {
        return position;
    }
     
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CityViewHolder holder ;
        OfflineCityHolder entry = this.cities.get(position);
     
        // Rows are recycled: a new view stores its CityViewHolder as its tag, and a reused view
        // gets the holder back instead of looking up its children again.
        if(convertView==null){
            holder = new CityViewHolder(this);
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.offlinecityitem, null);
            holder.sectionHeader = (TextView)convertView.findViewById(R.id.sectionheader);
            holder.cityText = (TextView)convertView.findViewById(R.id.cityText);
            holder.statusText = (TextView)convertView.findViewById(R.id.statusText);
            holder.downloadButton = (Button)convertView.findViewById(R.id.downloadbtn);
            holder.deleteButton = (Button)convertView.findViewById(R.id.deletebtn);
            convertView.setTag(holder);
        }else{
            holder = (CityViewHolder)convertView.getTag();
        }
     
        int section = this.getSectionForPosition(position);
        // For sort letters A, A, B at positions 0 to 2, position 1 maps to section 65, whose first
        // position is 0, so its header is hidden while positions 0 and 2 show theirs.
        if(position==this.getPositionForSection(section)){
            holder.sectionHeader.setVisibility(View.VISIBLE);
            holder.sectionHeader.setText(entry.getSortLetter());
        }else{
            holder.sectionHeader.setVisibility(View.GONE);
        }
     
        if(this.deleteMode){
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new DeleteCityListener(this, entry));
            int cc = entry.getCity().getcompleteCode();
            // A completeCode of 100 shows the downloaded text; any other value shows as a
            // percentage, such as "42%".
            String text = cc == 100?activity.getResources().getString(R.string.downloaded):(cc+"%");
            // The size is bytes divided by 1048576, so 5242880 bytes gives 5 before formatting.
            holder.statusText.setText(FormatUtils.twoDecimalFormat.format((float)entry.getCity().getSize()/1048576f) + "MB\t\t\t" + text);
        }else{
            holder.downloadButton.setVisibility(View.VISIBLE);
            holder.downloadButton.setOnClickListener(new DownloadCityListener(this, entry, position));
            holder.statusText.setText(FormatUtils.twoDecimalFormat.format((float)entry.getCity().getSize()/1048576f) + "MB");
            if(entry.getCity().getState()>0){
                String text = entry.getCity().getcompleteCode()==100 ? activity.getResources().getString(R.string.downloaded):activity.getResources().getString(R.string.downloading);
                holder.statusText.setText(FormatUtils.twoDecimalFormat.format((float)entry.getCity().getSize()/1048576f) + "MB\t\t\t" + text);
                holder.downloadButton.setVisibility(View.GONE);
            }
     
        }
     
        holder.cityText.setText(entry.getCity().getCity());
        return convertView;
    }
     
    @Override
    public int getSectionForPosition(int position)
    {
        // The section number is the character code of the sort letter's first character, for
        // example 65 for "A".
        return this.cities.get(position).getSortLetter().charAt(0);
    }
     
    @Override
    public int getPositionForSection(int section)
    {
        for(int i=0; i<this.getCount(); i++){
            OfflineCityHolder entry = this.cities.get(i);
            // The letter is upper-cased before the comparison, and -1 is returned when no entry
            // matches.
            if((entry.getSortLetter().toUpperCase().charAt(0))==section){
                return i;
            }
        }
        return -1;
    }
     
    @Override
    public Object[] getSections()
    {
        // No section objects are offered; only the two position lookups are implemented.
        return null;
    }
}
