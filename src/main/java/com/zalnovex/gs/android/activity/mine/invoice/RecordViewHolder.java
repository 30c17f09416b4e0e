/*
 * Holds the title, amount and status views of one RecordAdapter row; RecordAdapter builds a new
 * holder for every row it draws.
 */
package com.zalnovex.gs.android.activity.mine.invoice;

import android.widget.TextView;

/**
 * 记录视图容器
 * 
 */
class RecordViewHolder {
    
    final IssueHistoryAty activity;
    
    TextView titleView;
    TextView amountView;
    TextView statusView;

    RecordViewHolder(IssueHistoryAty activity) {
        this.activity = activity;
    }

}
