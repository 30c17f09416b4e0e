/*
 * Holds the views of one gift row so the adapter can fill them after looking them up. The fields
 * are package-private and are set directly by the adapter.
 */
package com.zalnovex.gs.android.activity.mine.points;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GiftViewHolder {
    final MyPointsActivity activity;
    public GiftViewHolder(MyPointsActivity activity) {
        this.activity=activity;
    }

    LinearLayout itemLayout;
    ImageView couponIcon;
    TextView nameView;
    TextView pointsView;
    Button exchangeButton;
}
