/*
 * Opens IssueHistoryInfoAty for a tapped history row, passing the matching InvoiceRecord under the
 * extra key invoiceRecord.
 */
package com.zalnovex.gs.android.activity.mine.invoice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 账号最近消费记录列表点击事件监听器
 * 
 */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    
    final IssueHistoryAty activity;

    HistoryItemClickListener(IssueHistoryAty activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) { 
        // 列表首项为头部，记录从位置1开始
        if (position > 0 && position <= activity.records.size()) {
            Intent detailIntent = new Intent(activity, 
                    IssueHistoryInfoAty.class);
            detailIntent.putExtra("invoiceRecord", 
                    activity.records.get(position - 1));
            activity.startActivity(detailIntent);
        }
    }

}
