/*
 * Handles the exchange button of one gift row. It stores the gift at this row's position as the
 * activity's selected gift, then opens the exchange dialog with that gift's points, cut to an int,
 * and its id.
 */
package com.zalnovex.gs.android.activity.mine.points;

import android.view.View;

class ExchangeClickListener implements View.OnClickListener {
    final GiftAdapter adapter;
    private final int position;
    ExchangeClickListener(GiftAdapter adapter, int position) {
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.activity.selectedGift=this.adapter.activity.gifts.get(this.position);
        this.adapter.activity.showExchangeDialog((int) this.adapter.activity.gifts.get(this.position).getPoints(), this.adapter.activity.gifts.get(this.position).getId());
    }
}
