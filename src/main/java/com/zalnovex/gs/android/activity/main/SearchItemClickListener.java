/*
 * Turns a tap on the search result list into a start of StationInfoActivity, with the matching
 * Station as the "station" extra.
 */
package com.zalnovex.gs.android.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zalnovex.gs.android.activity.gasstation.StationInfoActivity;

/**
 * 搜索结果点击: 打开加油站详情
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {

	final SearchActivity activity;

	SearchItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// XListView的头部占第一行
		int index = position - activity.resultList.getHeaderViewsCount();
		// e.g. with one header, position 1 maps to stations index 0; taps on the header or on any
		// row past the last station do nothing.
		if (index < 0 || index >= activity.stations.size()) {
			return;
		}
		Intent intent = new Intent(activity, StationInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("station", activity.stations.get(index));
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
