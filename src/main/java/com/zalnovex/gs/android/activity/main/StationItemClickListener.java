package com.zalnovex.gs.android.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zalnovex.gs.android.activity.gasstation.StationInfoActivity;

/**
 * <p>
 * 油站item点击事件
 * </p>
 * 
 */
class StationItemClickListener implements AdapterView.OnItemClickListener {

	final HomeFragment fragment;

	StationItemClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * position indexes stations directly, so the list cannot have rows ahead of the stations. The
	 * station is passed to StationInfoActivity as "station".
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		final Intent intent = new Intent(fragment.getActivity(),
				StationInfoActivity.class);
		final Bundle bundle = new Bundle();
		bundle.putSerializable("station", fragment.stations.get(position));
		intent.putExtras(bundle);
		fragment.startActivity(intent);
	}

}
