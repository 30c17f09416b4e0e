/*
 * Holds one row's title, content and time views while NewsFeedAdapter fills them.
 */
package com.zalnovex.gs.android.activity.msgcenter;

import android.widget.TextView;

public class ViewHolder {
    TextView titleView;
    TextView contentView;
    TextView timeView;
    final MessageCenterActivity activity;

    public ViewHolder(MessageCenterActivity activity) {
        this.activity = activity;
    }
}
