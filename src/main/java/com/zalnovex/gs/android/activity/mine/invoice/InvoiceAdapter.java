/*
 * Backs MyInvoiceActivity's title list: the row count and each row's text are read live from
 * activity.invoices, so notifyDataSetChanged must follow any replacement of that list, as
 * InvoiceHandler does. Each row is one button showing the invoice title, and its click is handled
 * by an InvoiceItemClickListener bound to the row's position.
 */
package com.zalnovex.gs.android.activity.mine.invoice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.Invoice;

/**
 * 抬头列表适配情器
 * 
 */
class InvoiceAdapter extends BaseAdapter {
    
    final MyInvoiceActivity activity;
    
    InvoiceAdapter(MyInvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.invoices.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Invoice, so getItem(2) yields 2.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InvoiceViewHolder holder;
        if (convertView == null) {
            holder = new InvoiceViewHolder(this.activity);
            convertView = LayoutInflater.from(this.activity)
                    .inflate(R.layout.item_mine_invoice, null);
            holder.button = (Button) convertView.findViewById(R.id.bt_info);
            convertView.setTag(holder);
        } else {
            holder = (InvoiceViewHolder) convertView.getTag();
        }
        try {
            Invoice invoice = this.activity.invoices.get(position);
            holder.button.setText(invoice.getInvoiceTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new listener is set on every call because a recycled row may now show a different
        // position. It is set even when the title lookup above failed.
        holder.button.setOnClickListener(new InvoiceItemClickListener(this, position));
        return convertView;
    }
    
}
