/*
 * Feeds an expandable list on MineRecordActivity with one group per entry of activity.monthList,
 * each holding exactly one child row built from the first string in activity.childLists for that
 * group. That string is a JSON result whose data carries the month's oiling count, amount and
 * average price, which the row shows to two decimals. Clicking a child row's layout opens
 * MyGasDetailsActivity for that group's month through GasDetailsClickListener. Both group and
 * child views are inflated fresh on each call.
 */
package com.zalnovex.gs.android.activity.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.report.OilingHistory;

import java.text.DecimalFormat;

public class OilingHistoryAdapter extends BaseExpandableListAdapter{

	final MineRecordActivity activity;
	
	public OilingHistoryAdapter(MineRecordActivity activity){
		this.activity=activity;
	}
	/**
	 * Returns null when the group's slot in childLists has not been filled yet.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		//获取某个父项的某个子项
		if(activity.childLists[groupPosition]!=null)
			return activity.childLists[groupPosition].get(childPosition);
		else
			return null;
	}

	/**
	 * Every id is 0, which goes with hasStableIds returning false.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		//获取某个父项的某个子项的ID
		return 0L;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		//显示父项中的某个子项并且设置子项的属性
		LayoutInflater inflater=(LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        // With no parent passed, the layout's root params are not applied, and a new row is built
        // on each call.
        View row=inflater.inflate(R.layout.myrecord_scroll, null);
        String summary = null;
        try {
			// Only the first entry of the group's list is read, whatever childPosition is. A null
			// list, empty list or non-String entry leaves summary null, and the row keeps the layout's
			// own text.
			summary = (String) activity.childLists[groupPosition].get(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
        TextView tv_monthRecord=(TextView) row.findViewById(R.id.tv_monthRecord);
        TextView tv_monthPrice=(TextView) row.findViewById(R.id.tv_monthPrice);
        TextView tv_monthUnitPrice=(TextView) row.findViewById(R.id.tv_monthUnitPrice);
        
if(summary!=null) {
        	
        	String countText = null;
        	
        	String amountText = null;
        	
        	String averagePriceText = null;
        	// The displayed numbers come from these doubles, not from the text fields. They parse
        	// in the order average price, count, amount, so a failure keeps the figures parsed
        	// before it: a bad count still shows the real average price while count and amount
        	// show 0.00.
        	double averagePrice = 0, oilingCount = 0, oilingAmount = 0;
        	try {
        		// Two-step decode: the summary is read as a JsonResult, then its data is
        		// re-serialized and parsed as OilingHistory.
        		JsonResult jsonResult =JSON.parseObject(summary, JsonResult.class);
        		Object data = jsonResult.getData();
        		OilingHistory oilingHistory = JSON.parseObject(JSON.toJSONString(data), OilingHistory.class);		 
        		countText = oilingHistory.getOilingCount();
        		amountText = oilingHistory.getOilingAmount();
        		averagePriceText = oilingHistory.getAveragePrice();
        		averagePrice = Double.parseDouble(averagePriceText);
        		oilingCount = Double.parseDouble(countText);
        		oilingAmount = Double.parseDouble(amountText);
        	} catch (Exception e) {
        		// Any parse failure, a missing figure too, shows all three figures as 0.00.
        		countText = "0.00";
        		amountText = "0.00";
        		averagePriceText = "0.00";
        		e.printStackTrace();
        	}
        	
        	
        	// Pattern 0.00 gives two decimals with a leading zero, e.g. 12.5 shows as 12.50 and
        	// 0.456 as 0.46.
        	DecimalFormat df = new DecimalFormat("0.00");
        	
        	tv_monthRecord.setText( df.format(oilingCount));
			tv_monthPrice.setText( df.format(oilingAmount));
			tv_monthUnitPrice.setText( df.format(averagePrice));			
}
		LinearLayout myrecord_scroll_LinerLayout = (LinearLayout) row.findViewById(R.id.myrecord_scroll_LinerLayout);
		// Opens the details of this row's own month.
		myrecord_scroll_LinerLayout.setOnClickListener(new GasDetailsClickListener(this, groupPosition));
		return row;
	}

	/**
	 * Always one child per group, matching getChildView, which reads only the first entry of the
	 * group's list.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		//获取父项的子项的数目
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		//获取父项的数据
		return activity.monthList.get(groupPosition);
	}

	/**
	 * The group count is monthList's size, so monthList must be set before the list asks the
	 * adapter for anything.
	 */
	@Override
	public int getGroupCount() {
		//获取父项的数目
		return activity.monthList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		//获取父项的ID
		return 0L;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		//显示父项中的某个元素并且设置其属性
		LayoutInflater inflater=(LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        View row=inflater.inflate(R.layout.myrecord_unfolded, null);
        TextView tv=(TextView) row.findViewById(R.id.myrecord_monthrecord_title);
		ImageView iv=(ImageView) row.findViewById(R.id.myrecord_unfolded_image);
		//根据expandablelistview是否展开显示不同的图片
		if(isExpanded){
			iv.setImageResource(R.drawable.more);
		}
		else{
			iv.setImageResource(R.drawable.second_more);
		}
		// The month entry is shown through its toString.
		tv.setText(getGroup(groupPosition).toString());
		return row;
	}

	@Override
	public boolean hasStableIds() {
		//指示底层数据的ID是否为每个对象都是唯一的
		return false;
	}

	/**
	 * Children are not selectable; taps are handled by the listener set on the row's inner layout.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		//是否选中指定位置上的子项
		return false;
	}

}
