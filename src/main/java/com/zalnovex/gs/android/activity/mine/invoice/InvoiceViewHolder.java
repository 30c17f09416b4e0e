/*
 * Holds the title button of one InvoiceAdapter row; it is stored as the row view's tag so a
 * recycled view can skip findViewById.
 */
package com.zalnovex.gs.android.activity.mine.invoice;

import android.widget.Button;

/**
 * item视图容器
 * 
 */
class InvoiceViewHolder {
    
    final MyInvoiceActivity activity;
    
    Button button;

    InvoiceViewHolder(MyInvoiceActivity activity) {
        this.activity = activity;
    }

}
