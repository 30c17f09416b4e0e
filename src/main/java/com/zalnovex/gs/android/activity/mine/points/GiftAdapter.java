/*
 * Feeds the activity's gifts list into the points screen's list view, reading the list directly so
 * it reflects whatever the handler has added. Each row shows a name, points with a unit string,
 * and an icon picked from the gift's coupon type. Each row also wires two listeners that carry its
 * position back to the activity.
 */
package com.zalnovex.gs.android.activity.mine.points;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.Gift;

class GiftAdapter extends BaseAdapter {

    final MyPointsActivity activity;
    GiftAdapter(MyPointsActivity activity) {
        this.activity=activity;
    }

    @Override
    public int getCount() {
        return this.activity.gifts.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem and getItemId return fixed values; rows are reached by position through the
        // gifts list instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // A new row is inflated on every call and the passed-in view is not reused, so each call
        // also builds a new holder and new listeners.
        view = LayoutInflater.from(this.activity).inflate(R.layout.item_gift, null);
        GiftViewHolder holder = new GiftViewHolder(this.activity);

        holder.itemLayout = (LinearLayout)view.findViewById(R.id.item_layout);
        holder.couponIcon = (ImageView)view.findViewById(R.id.icon);
        holder.nameView = (TextView)view.findViewById(R.id.name);
        holder.pointsView = (TextView)view.findViewById(R.id.points);
        holder.exchangeButton = (Button)view.findViewById(R.id.exchange);

        holder.nameView.setText(this.activity.gifts.get(i).getName());
        // Points are cut to an int before the unit text is appended, so 120.0 shows as "120"
        // followed by the unit.
        holder.pointsView.setText((int) this.activity.gifts.get(i).getPoints()+this.activity.getResources().getString(R.string.point));

        // The icon depends on the coupon type of the gift
        if(this.activity.gifts.get(i).getCoupon()!=null) {
            // Types 1 and 2 get their own icons; any other type, or a gift with no coupon, gets
            // the generic coupon icon.
            switch (this.activity.gifts.get(i).getCoupon().getType()) {
                case 1:
                    holder.couponIcon.setImageResource(R.drawable.coupon_cash_icon);
                    break;
                case 2:
                    holder.couponIcon.setImageResource(R.drawable.coupon_fuel_icon);
                    break;
                default:
                    holder.couponIcon.setImageResource(R.drawable.ic_coupon);
                    break;
            }
        } else {
            holder.couponIcon.setImageResource(R.drawable.ic_coupon);
        }


        holder.itemLayout.setOnClickListener(new GiftItemClickListener(this,i));
        holder.exchangeButton.setOnClickListener(new ExchangeClickListener(this,i));

        return view;
    }
}
