/*
 * Opens MyCarInfoActivity for the tapped row and passes that row's Plate as a serializable extra
 * under "plate".
 */
package com.zalnovex.gs.android.activity.mine.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnovex.gs.model.Plate;

/**
 * 点击车辆列表后 进入车辆信息页面 监听器
 */
class PlateItemClickListener implements View.OnClickListener {

	private final int position;
	final PlateListAdapter adapter;

	PlateItemClickListener(final PlateListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, MyCarInfoActivity.class);
		// The position is fixed when the row is bound, but the plate is read from activity.plates
		// at click time, so the list must still hold that index.
		Plate car = adapter.activity.plates.get(position);
		Bundle bundle = new Bundle();
		bundle.putSerializable("plate", car);
		intent.putExtras(bundle);
		adapter.activity.startActivity(intent);
	}

}
