/*
 * Lists the stations where the coupon passed as the "coupon" extra can be used. Each load runs
 * LoadSuitableStationTask on a new thread for the current page, and SuitableStationHandler
 * receives the REDRAW message. Refresh restarts at page 0 with an empty list; load-more raises the
 * page and loads again.
 */
package com.zalnovex.gs.android.activity.mine.mywallet;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.gasstation.StationAdapter;
import com.zalnovex.gs.android.view.hohoxlistview.XListViewListener;
import com.zalnovex.gs.android.view.hohoxlistview.XListView;
import com.zalnovex.gs.model.CouponItem;
import com.zalnovex.gs.model.Station;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券适用加油站
 * 
 */
public class SuitableStationActivity extends Activity implements XListViewListener {

	@ViewInject(R.id.title_text)
	private TextView titleView;
	@ResInject(id = R.string.title_coupons_station, type = ResType.String)
	private String titleText;
	
	@ViewInject(R.id.list_station)
	XListView stationList;
	StationAdapter adapter;

	/**
	 * The list is shared with StationAdapter, so clearing or filling it changes what the list
	 * shows once the adapter is notified.
	 */
	List<Station> stations = new ArrayList<Station>();
	CouponItem coupon;

	static final int REDRAW = 768;
	/**
	 * Page 0 is the first page; onRefresh resets to it, and each onLoadMore raises it by one
	 * before loading.
	 */
	int page = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		coupon = (CouponItem) getIntent().getSerializableExtra("coupon");
		setContentView(R.layout.activity_station_oil);
		ViewUtils.inject(this);
		initViews();
		loadStations();
	}

	void initViews() {
		titleView.setText(titleText);
		adapter = new StationAdapter(this, stations);
		stationList.setAdapter(adapter);
		stationList.setXListViewListener(this);
	}

	public void loadStations() {
		new Thread(new LoadSuitableStationTask(this)).start();
	}

	@Override
	public void onRefresh() {
		page = 0;
		stations.clear();
		// The emptied list is redrawn at once, before the new page arrives, so old rows do not
		// linger during the reload.
		handler.sendEmptyMessage(REDRAW);
		loadStations();
	}

	@Override
	public void onLoadMore() {
		page++;
		loadStations();
	}

	public void finish(View view) {
		finish();
	}

	Handler handler = new SuitableStationHandler(this);
}
