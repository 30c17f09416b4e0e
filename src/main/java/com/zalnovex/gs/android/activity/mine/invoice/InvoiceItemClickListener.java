/*
 * Handles a click on one title button in MyInvoiceActivity, acting on the invoice at the position
 * captured when the row was drawn. The activity's turn field selects the mode. A value of 23
 * returns the chosen title to the caller and closes the screen; any other value opens
 * InvoiceInfoActivity for that invoice.
 */
package com.zalnovex.gs.android.activity.mine.invoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnovex.gs.model.Invoice;

class InvoiceItemClickListener implements View.OnClickListener {
    
    final InvoiceAdapter adapter;
    private final int position;

    InvoiceItemClickListener(InvoiceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
        if (this.adapter.activity.turn != 23) { // 查看详细
            Intent intent = new Intent(this.adapter.activity, InvoiceInfoActivity.class);
            Invoice invoice = this.adapter.activity.invoices.get(position);
            Bundle bundle = new Bundle();
            // The whole Invoice is passed as a Serializable extra under the key invoice.
            bundle.putSerializable("invoice", invoice);
            intent.putExtras(bundle);
            this.adapter.activity.startActivity(intent);
        }
        else {
            // 选择抬头并返回给调用方
            String title = adapter.activity.invoices.get(position).getInvoiceTitle();
            Intent intent = new Intent();
            intent.putExtra("title", title);
            adapter.activity.setResult(Activity.RESULT_OK, intent);
            adapter.activity.finish();
        }
    }

}
