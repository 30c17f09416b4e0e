/*
 * Shows the selected station and a pull-to-refresh list of nearby stations. onCreate injects the
 * annotated views and resource string and reads the station from the intent extras. initViews then
 * sets up the listeners, puts the stored location into the title and starts the first load. Each
 * load reads the current city id and runs a NearbyStationsTask for this activity on a new thread.
 * The refreshing flag keeps a pull from starting another load while one is marked as running.
 */
package com.zalnovex.gs.android.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.gasstation.StationInfoActivity;
import com.zalnovex.gs.android.activity.gasstation.StationListAdapter;
import com.zalnovex.gs.android.activity.pay.CommitOrderActivity;
import com.zalnovex.gs.android.view.gifview.GifView;
import com.zalnovex.gs.android.view.refreshlinearlayout.HeaderRefreshListener;
import com.zalnovex.gs.android.view.refreshlinearlayout.PullToRefreshView;
import com.zalnovex.gs.model.Station;

import java.util.ArrayList;
import java.util.List;

public class RefuelActivity extends Activity implements View.OnClickListener,
		HeaderRefreshListener {

	TextView titleText;
	TextView stationInfoText;
	@ViewInject(R.id.stationPriceText)
	TextView priceText;

	Station station;
	@ViewInject(R.id.slvList)
	ListView stationList;
	StationListAdapter adapter;

	double latitude;
	double longitude;

	@ResInject(id = R.string.title_activity_my_gas_station, type = ResType.String)
	private String distanceFormat;

	@ViewInject(R.id.loadingView)
	GifView loadingView;
	@ViewInject(R.id.emptyLayout)
	LinearLayout emptyLayout;
	@ViewInject(R.id.refresh_view)
	PullToRefreshView refreshView;
	@ViewInject(R.id.button1)
	Button orderButton;

	List<Station> stations = new ArrayList<Station>();
	boolean refreshing = false;

	private final int loadedWhat = 456;
	private final int failedWhat = 457;
	
	Handler handler = new RefuelHandler(this);

	/**
	 * Starting city id, overwritten by loadStations with the app's city id, or -1 when there is
	 * none.
	 */
	int cityId = 226;

	/**
	 * 生命周期回调：活动创建
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refuel);
		// inject fills the @ViewInject and @ResInject fields, so it must run after setContentView
		// and before initViews uses them.
		ViewUtils.inject(this);
		
		Bundle bundle = getIntent().getExtras();
		// The intent must carry extras, since bundle is dereferenced directly. The "station" value
		// itself may be absent, and onClick checks it for null.
		station = (Station) bundle.getSerializable("station");
		
		initViews();
	}

	private void initViews() {
		refreshView.setOnHeaderRefreshListener(this);
		// Only the header pull-down refresh is used; the footer stays hidden.
		refreshView.setFooterVisbility(View.GONE);
		titleText = findView(R.id.titleText);
		stationInfoText = findView(R.id.stationInfoText);
		stationInfoText.setOnClickListener(this);
		orderButton.setOnClickListener(this);
		loadingView.setGifImage(R.drawable.loading);
		
		// userInfo must hold "myLocation", because toString is called on the value directly.
		String myLocation = GsApp.getInstance().userInfo.get("myLocation").toString();
		
		titleText.setText(String.format(distanceFormat, myLocation));
		// refreshing is set before the first load, so a pull during it is ignored by
		// onHeaderRefresh.
		refreshing = true;
		loadStations();
	}

	public void loadStations() {
		// The city is read again on every load rather than kept from creation.
		cityId = GsApp.getInstance().city == null ? -1:GsApp.getInstance().city.getId();
		new Thread(new NearbyStationsTask(this)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.stationInfoText:
			if (station != null) {
				Intent intent = new Intent(this, StationInfoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("station", station);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		// The order screen opens only for a partner station; in every case the activity then
		// finishes with a fade.
		case R.id.button1:
			if (station != null && station.isPartner()) {
				Intent intent = new Intent(this, CommitOrderActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("station", station);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			this.finish(null);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;

		default:
			break;
		}
	}

	final void loadLocation() {
		try {
			// If either value is missing or fails to parse, both are reset to 0. For example, a
			// good "lat" with a bad "lng" still leaves latitude at 0.
			latitude = Double.parseDouble(GsApp.getInstance().userInfo.get("lat").toString());
			longitude = Double.parseDouble(GsApp.getInstance().userInfo.get("lng").toString());
		} catch (Exception e) {
			latitude = 0;
			longitude = 0;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#findViewById(int)
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int id) {
		return (T) super.findViewById(id);
	}
	
	/**
	 * The View parameter lets this serve as a click handler; it is ignored, and the code above
	 * calls it with null.
	 */
	public void finish(View v){
		finish();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// While a load is marked running the pull does nothing. Otherwise the list is emptied and
		// redrawn before reloading, so old rows do not stay on screen.
		if (!refreshing) {
			stations.clear();
			if (adapter != null)
				adapter.notifyDataSetChanged();

			refreshing = true;
			loadStations();
		}
	}
}
