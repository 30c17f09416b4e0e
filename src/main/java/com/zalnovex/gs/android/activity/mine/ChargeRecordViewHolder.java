/*
 * Holds the amount, time and status text views of one charge record row, together with the
 * activity that owns it.
 */
package com.zalnovex.gs.android.activity.mine;

import android.widget.TextView;

class ChargeRecordViewHolder
{

    final ChargeRecordActivity activity;

    

    TextView amountText;
    TextView timeText;
    TextView statusText;

    ChargeRecordViewHolder( ChargeRecordActivity activity )
    {
        this.activity = activity;
    }
}
