/*
 * Shows a single-page ranking of stations for the oil grade saved in preferences, with "95#" as
 * the fallback. onCreate fills the title and resolves the city id and coordinates. It then starts
 * LoadPriceRankTask on a worker thread. The station list is shared with StationAdapter, and the
 * handler's refreshWhat message swaps the loading animation for the content and redraws the list.
 */
package com.zalnovex.gs.android.activity.main;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.gasstation.StationAdapter;
import com.zalnovex.gs.android.view.gifview.GifView;
import com.zalnovex.gs.android.view.hohoxlistview.XListView;
import com.zalnovex.gs.model.Station;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日油价
 * 
 */
public class PriceRankActivity extends Activity {

	@ViewInject(R.id.title_text)
	private TextView titleView;
	@ResInject(id = R.string.title_today_price, type = ResType.String)
	private String titleFormat;
	private String oilType;

	@ViewInject(R.id.layout_content)
	LinearLayout contentLayout;
	@ViewInject(R.id.view_loading)
	private GifView loadingView;
	@ViewInject(R.id.list_rank)
	private XListView rankList;
	/**
	 * This is the same list instance handed to StationAdapter, so new rows appear by filling it
	 * and then calling notifyDataSetChanged.
	 */
	List<Station> stations = new ArrayList<Station>();
	StationAdapter adapter;

	/**
	 * Replaced in onCreate by the current city's id, or -1 when no city is set.
	 */
	int cityId = 226;
	double latitude;
	double longitude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_price_rank);
		ViewUtils.inject(this);
		loadingView.setGifImage(R.drawable.loading);
		oilType = GsApp.getInstance().preferences.getString("oil", "95#");
		titleView.setText(String.format(titleFormat, oilType));
		cityId = null == GsApp.getInstance().city ? -1 : GsApp.getInstance().city.getId();
		adapter = new StationAdapter(this, stations, true);
		rankList.setAdapter(adapter);
		// Both pull gestures are off, so the ranking is loaded once per screen and is never paged
		// or refreshed.
		rankList.setPullLoadEnable(false);
		rankList.setPullRefreshEnable(false);
		// Coordinates are read before the worker thread starts, so latitude and longitude are
		// already set when LoadPriceRankTask runs.
		loadLocation();
		loadStations();
	}

	public void loadStations() {
		new Thread(new LoadPriceRankTask(this)).start();
	}

	private final int refreshWhat = 668;
	/**
	 * The handler is created on the UI thread during construction, so handleMessage runs there.
	 * Adapter and visibility changes belong here, not on the worker thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case refreshWhat:
				contentLayout.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();
				rankList.stopLoadMore();
				break;
			}
		};
	};

	/**
	 * 获取位置
	 */
	private void loadLocation() {
		try {
			// Any failure resets both values, such as a missing "lat" or "lng" entry or text that
			// does not parse. For example, with lat "31.2" and no lng, latitude also ends at 0.0.
			latitude = Double.parseDouble(GsApp.getInstance().userInfo.get("lat").toString());
			longitude = Double.parseDouble(GsApp.getInstance().userInfo.get("lng").toString());
		} catch (Exception e) {
			latitude = 0.0;
			longitude = 0.0;
		}
	}

	public void finish(View view) {
		finish();
	}
}
