/*
 * Shows IssueHistoryAty's invoice application records, one row per record, each with its title,
 * its amount after a yuan sign, and a delivered or undelivered status icon. The adapter keeps the
 * list it was given and reads it on every call. Rows therefore follow any later change to that
 * list once notifyDataSetChanged is called, as HistoryHandler does after appending a page.
 */
package com.zalnovex.gs.android.activity.mine.invoice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.InvoiceRecord;

import app.util.PreciseMath;

import java.util.List;

/**
 * 消费记录适配器
 * 
 */
class RecordAdapter extends BaseAdapter {
    
    final IssueHistoryAty activity;
    private List<InvoiceRecord> records;
    private LayoutInflater inflater;
    
    public RecordAdapter(IssueHistoryAty activity, List records) {
        this.activity = activity;
        this.records = records;
        this.inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart; HistoryItemClickListener works
        // from the position instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordViewHolder holder = null;
        InvoiceRecord item = records.get(position);
        if (true) { // 每次都重新创建条目视图
            convertView = inflater.inflate(R.layout.item_invoice_history, null);
            holder = new RecordViewHolder(this.activity);
            holder.amountView = (TextView) convertView.findViewById(R.id.amount_view);
            holder.statusView = (TextView) convertView.findViewById(R.id.status_view);
            holder.titleView = (TextView) convertView.findViewById(R.id.content_view);
            convertView.setTag(holder);
        }
        holder.titleView.setText(item.getInvoiceTitle()); 
        holder.amountView.setText("￥" + PreciseMath.twoDecimalFormat.format(item.getAmount()));
        // Only the background drawable tells delivered from undelivered records; the status view's
        // text is never set here.
        if (item.isDelivered()) {
            holder.statusView.setBackgroundResource(R.drawable.ic_delivered);
        } else {
            holder.statusView.setBackgroundResource(R.drawable.ic_undelivered);
        }
        return convertView;
    }
    
}
