/*
 * Feeds the activity's transaction list to the points detail list view. Each row shows a
 * transaction's remark, its points followed by the activity's points unit, and its post date
 * formatted by the activity.
 */
package com.zalnovex.gs.android.activity.mine.points;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnovex.gs.android.R;

class PointsTransactionAdapter extends BaseAdapter {
    final MyPointsDetailActivity activity;
    PointsTransactionAdapter(MyPointsDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    public int getCount() {
        return this.activity.transactions.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem and getItemId return fixed values; rows come from the transactions list by
        // position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        String remark = this.activity.transactions.get(i).getRemark();
        long postDate = this.activity.transactions.get(i).getPostDate();
        double points = this.activity.transactions.get(i).getPoints();
        // A recycled row carries its holder in the view tag, so the view lookups run only when a
        // row is first inflated.
        DetailViewHolder holder = null;
        if(view==null) {
            holder = new DetailViewHolder(this.activity);
            view = LayoutInflater.from(this.activity).inflate(R.layout.item_points_transaction, null);
            holder.titleView = (TextView)view.findViewById(R.id.title);
            holder.timeView = (TextView)view.findViewById(R.id.time);
            holder.amountView = (TextView)view.findViewById(R.id.amount);
            view.setTag(holder);
        } else {
            holder = (DetailViewHolder)view.getTag();
        }

        // Every field is set on each call, including on recycled rows, so no text from an earlier
        // transaction stays behind.
        holder.titleView.setText(remark);
        // Points are cut to an int and followed by pointsUnit, so 15.0 becomes "15" plus
        // the unit.
        holder.amountView.setText(((int) points) + this.activity.pointsUnit);
        holder.timeView.setText(this.activity.formatDate(postDate));
        return view;
    }
}
