/*
 * Opens the exchange info screen when a gift row itself is tapped. The gift at the row's position
 * is passed as a serializable extra under the key "gift".
 */
package com.zalnovex.gs.android.activity.mine.points;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnovex.gs.model.Gift;

class GiftItemClickListener implements View.OnClickListener {
    final GiftAdapter adapter;
    private final int position;
    GiftItemClickListener(GiftAdapter adapter,int position) {
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        Gift gift = this.adapter.activity.gifts.get(this.position);
        Intent intent = new Intent(this.adapter.activity, MyExchangeInfoActivity.class);
        Bundle bundle = new Bundle();
        // The receiving screen has to read the extra under this same "gift" key.
        bundle.putSerializable("gift", gift);
        intent.putExtras(bundle);
        this.adapter.activity.startActivity(intent);
    }
}
