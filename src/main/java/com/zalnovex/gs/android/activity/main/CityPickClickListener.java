package com.zalnovex.gs.android.activity.main;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.model.city.City;

/**
 * <p>
 * 城市选择点击事件
 * </p>
 * 
 */
class CityPickClickListener implements View.OnClickListener {
	private final String cityName;
	private final Dialog dialog;
	final HomeFragment fragment;

	CityPickClickListener(HomeFragment fragment, String cityName,
			Dialog dialog) {
		this.fragment = fragment;
		this.cityName = cityName;
		this.dialog = dialog;
	}

	/**
	 * Looks up the city by name in the cache. If no row matches, nothing changes, but the dialog
	 * still closes.
	 */
	@Override
	public void onClick(View v) {
		final Cursor cursor = GsApp.getInstance().cityDb
				.queryCity(cityName);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			final City city = JSON
					.parseObject(
							cursor.getString(cursor.getColumnIndex("citystr")),
							City.class);
			GsApp.getInstance().city = city;
			fragment.cityText.setText(GsApp.getInstance().city.getName()
					+ "\t");
			final SharedPreferences.Editor editor = GsApp.getInstance().preferences
					.edit();
			// Stored as "id,name", the form GsApp reads back at the next start.
			editor.putString("city", city.getId() + "," + city.getName());
			editor.commit();
			fragment.cityId = city.getId();
			// The page and the list are reset so stations from the old city are not kept alongside
			// the new ones.
			fragment.pageIndex = 0;
			fragment.stations.clear();
			fragment.stationAdapter.notifyDataSetChanged();
			HomeFragment.handler.sendEmptyMessage(657);
			fragment.fetchStations();
		}
		cursor.close();
		dialog.dismiss();
	}
}
