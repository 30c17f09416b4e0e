/*
 * Opens SuitableStationActivity for a tapped voucher row, passing its CouponItem as the coupon
 * extra.
 */
package com.zalnovex.gs.android.activity.mine.mywallet;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class VoucherItemClickListener implements AdapterView.OnItemClickListener {
	final VoucherActivity activity;

	VoucherItemClickListener(VoucherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions are one ahead of items, so position 3 opens items.get(2); position 0 and
		// any past the last item are ignored.
		if(position>0&&position<=activity.items.size()){
			// opens the stations where the coupon can be used
			activity.startActivity(new Intent(activity, SuitableStationActivity.class).putExtra("coupon", activity.items.get(position - 1)));
		}
	}
}
