/*
 * Opens AddInvoiceActivity when the bound view is clicked, using the held MyInvoiceActivity both
 * as the intent's context and as the activity that starts the new screen.
 */
package com.zalnovex.gs.android.activity.mine.invoice;

import android.content.Intent;
import android.view.View;

class AddInvoiceClickListener implements View.OnClickListener {
    
    final MyInvoiceActivity activity;

    AddInvoiceClickListener(MyInvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent editableIntent = new Intent(
                activity, AddInvoiceActivity.class);
        activity.startActivity(editableIntent);
    }

}
