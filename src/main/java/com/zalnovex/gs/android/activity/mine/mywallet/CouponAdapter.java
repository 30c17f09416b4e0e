/*
 * Turns each CouponItem of a list shared with its owning screen into a row showing the coupon
 * name, amount, validity dates and a status icon. The list is kept by reference, so rows follow
 * whatever the screen adds or clears before it calls notifyDataSetChanged. getView inflates the
 * row layout, keeps its views in a CouponViewHolder set as the row tag and fills them. Coupon type
 * chooses the amount format and icon shape, and item status chooses the icon colour.
 */
package com.zalnovex.gs.android.activity.mine.mywallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.DateFormats;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.CouponItem;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * The caller's own list, not a copy; getCount and getView read it on every call.
	 */
	private List<CouponItem> coupons;
	/**
	 * Used in getView to read the unit and date-format strings.
	 */
	private Context context;
	public CouponAdapter(Context context,List<CouponItem> coupons){
		inflater = LayoutInflater.from(context);
		this.coupons=coupons;
		this.context=context;
	}
	
	@Override	
	public int getCount() {
		return coupons.size();
	}

	/** (non-Javadoc)
	* @see android.widget.Adapter#getItem(int)
	*/
	@Override
	public Object getItem(int position) {
		return null;
	}

	/** (non-Javadoc)
	* @see android.widget.Adapter#getItemId(int)
	*/
	@Override
	public long getItemId(int position) {
		return 0;
	}

	/** (non-Javadoc)
	* @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	*/
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponViewHolder holder=null;
		CouponItem item=coupons.get(position);
		// A new row is inflated every time; recycled views are not reused
		if(true){
			convertView = inflater.inflate(R.layout.my_xbean_item, null);
			holder = new CouponViewHolder(this);
			holder.icon=(ImageView)convertView.findViewById(R.id.mineCouponIcon);
			holder.nameView=(TextView)convertView.findViewById(R.id.mineCouponName);
			holder.amountView=(TextView)convertView.findViewById(R.id.mineCouponAmount);
			holder.dateView=(TextView)convertView.findViewById(R.id.mineCouponDate);
			convertView.setTag(holder);
		}
		holder.nameView.setText(item.getCoupon().getName());
		if(item.getCoupon().getType()==2){
			// The int cast drops any fractional part before the unit string is appended, so an
			// amount of 50.5 would show as 50 followed by the unit.
			String amount=(int)item.getCoupon().getAmount()+context.getResources().getString(R.string.ticket_unit);
			holder.amountView.setText(amount);
			// Status 0 gets the orange icon and any other status the gray one; type 2 uses the
			// circle shapes, all other types the squares.
			if(item.getStatus()==0){
				holder.icon.setBackgroundResource(R.drawable.my_xbean_circle_orange);
			}else{
				holder.icon.setBackgroundResource(R.drawable.my_xbean_circle_gray);
			}
		}else{
			holder.amountView.setText("￥"+item.getCoupon().getAmount());
			if(item.getStatus()==0){
				holder.icon.setBackgroundResource(R.drawable.my_xbean_square_orange);
			}else{
				holder.icon.setBackgroundResource(R.drawable.my_xbean_square_gray);
			}
		}
		
		
		String start=DateFormats.dateFormat.format(item.getCoupon().getValidAt());
		String end=DateFormats.dateFormat.format(item.getCoupon().getExpireAt());
		String date=context.getResources().getString(R.string.mywallet_date_format);
		date=String.format(date, start,end);
		holder.dateView.setText(date);
		return convertView;
	}

}
