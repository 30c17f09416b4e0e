/*
 * Shows gas stations on a map around the user's position. setupMap centres the camera on the last
 * stored coordinates and starts a StationLoader. Its result returns through MapHandler to
 * refreshMarkers, which draws one price-labelled marker per station. Location fixes update the
 * search centre and store the position. Moving the camera more than 5000 from that centre loads
 * stations around the new target, and tapping a marker's info window opens the station's details.
 */
package com.zalnovex.gs.android.activity.gasstation;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnCameraChangeListener;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.Station;
import com.zalnovex.gs.model.StationPrice;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.AppUtils;

/**
 * 加油站地图列表
 */
public class StationMapActivity extends Activity implements AMapLocationListener,
		InfoWindowAdapter, OnCameraChangeListener,
		OnInfoWindowClickListener, OnMarkerClickListener, LocationSource {

	private MapView mapView;
	private AMap map;

	@ViewInject(R.id.header_tv_title)
	TextView titleView;

	private OnLocationChangedListener locationListener;
	private LocationManagerProxy locationManager;

	private MyLocationStyle myLocationStyle;

	private Location lastLocation;

	@ResInject(id = R.string.app_name, type = ResType.String)
	private String appName;

	/**
	 * Written by the loader thread and read by refreshMarkers once message 456 arrives; null until
	 * the first load succeeds.
	 */
	List<Station> stations;
	/**
	 * City filter sent with each load, where -1 means none; set from the app's current city in
	 * setupMap and reset by toMyLocal.
	 */
	int cityId = -1;
	/**
	 * Point the next load searches around, and the reference for the 5000 camera-move threshold.
	 */
	LatLng center;

	/**
	 * Station-name filter taken from the "key" extra; when it is null or empty, the loader sends
	 * no name.
	 */
	String keyword;

	/**
	 * Created while the activity is constructed on the main thread, so loader results are applied
	 * on the UI thread.
	 */
	Handler handler = new MapHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_station);

		keyword = getIntent().getStringExtra("key");
		mapView = (MapView) findViewById(R.id.map);
		// The MapView needs each lifecycle call forwarded; onResume, onPause, onSaveInstanceState
		// and onDestroy below do the same.
		mapView.onCreate(savedInstanceState);

		// Fills the annotated fields, appName included, so it must run before titleView is used.
		ViewUtils.inject(this);
		titleView.setText(appName);
		initMap();
	}

	private void initMap() {
		// Guards against configuring the map twice.
		if (map == null) {
			map = mapView.getMap();
			setupMap();
		}
	}

	private void setupMap() {

		cityId = GsApp.getInstance().city.getId();

		myLocationStyle = new MyLocationStyle();
		// 设置小蓝点的图标
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory
				.fromResource(R.drawable.icon_current_local));
		// 设置圆形的边框颜色
		myLocationStyle.strokeColor(Color.BLACK);
		// 设置圆形的填充颜色
		myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));
		// 设置圆形的边框粗细
		myLocationStyle.strokeWidth(1.0f);

		// Registering the activity as location source makes the map call activate, which starts
		// location updates.
		map.setLocationSource(this);
		// 设置缩放按钮是否显示
		map.getUiSettings().setZoomControlsEnabled(false);
		// 设置默认定位按钮是否显示
		map.getUiSettings().setMyLocationButtonEnabled(false);
		// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		map.setMyLocationEnabled(true);

		map.setOnMarkerClickListener(this);
		map.setOnInfoWindowClickListener(this);

		map.setInfoWindowAdapter(this);
		map.setOnCameraChangeListener(this);

		// Starts from the coordinates stored in userInfo by an earlier fix; a missing entry ends
		// in an exception.
		double slat = Double.parseDouble(GsApp.getInstance().userInfo.get("lat")
				.toString());
		double slng = Double.parseDouble(GsApp.getInstance().userInfo.get("lng")
				.toString());

		center = new LatLng(slat, slng);
		map.moveCamera(CameraUpdateFactory.newLatLng(center));
		map.moveCamera(CameraUpdateFactory.zoomTo(14));
		loadStations();
	}

	/**
	 * 加载站点
	 */
	public void loadStations() {
		Thread thread = new Thread(new StationLoader(this));
		thread.start();
	}

	/**
	 * 刷新地图上的标记
	 */
	protected void refreshMarkers() {
		// Removes the markers drawn by the previous load before the new list is drawn.
		map.clear();
		for (Station station : stations) {
			MarkerOptions op = new MarkerOptions();
			op.anchor(0.5f, 0.5f);
			// A station whose location cannot be read lands at latitude 0 and longitude 0.
			double lat = 0, lng = 0;
			try {
				lat = station.getLocation().getLatitude();
				lng = station.getLocation().getLongitude();
			} catch (Exception e) {
				lat = 0;
			}
			op.position(new LatLng(lat, lng));
			op.title(station.getName());
			op.snippet(station.getAddress());
			List<StationPrice> prices = station.getPriceList();
			Map<String, Double> priceMap = new HashMap<String, Double>();
			if (prices != null) {
				for (StationPrice price : prices) {
					// Partner stations show their own price. Others show the regulated price when
					// it is above 0, otherwise the default; for example, regulated 0 and default
					// 6.8 gives 6.8. A later entry with the same oil number replaces an earlier
					// one.
					if (station.isPartner()) {
						priceMap.put(price.getOilNumber(), price.getPrice());
					} else {
						if (price.getRegulatedPrice() > 0) {
							priceMap.put(price.getOilNumber(), price
									.getRegulatedPrice());
						} else {
							priceMap.put(price.getOilNumber(), price
									.getDefaultPrice());
						}
					}
				}
			}
			// Price for the user's saved oil, "95#" when none is saved. It is drawn on the icon as
			// text, so 7.0 shows as "7.0"; a station without that oil shows "暂无".
			Double price = priceMap.get(GsApp.getInstance().preferences.getString(
					"oil", "95#"));
			String priceText = price == null ? "暂无" : price.toString();

			// Partner stations and other stations get different icon backgrounds, each with the
			// price text drawn on.
			if (station.isPartner()) {
				op.icon(BitmapDescriptorFactory.fromBitmap(AppUtils
						.drawTextOnBitmap(this, R.drawable.station_unit1, priceText)));
			} else {
				op.icon(BitmapDescriptorFactory.fromBitmap(AppUtils
						.drawTextOnBitmap(this, R.drawable.station_unit3, priceText)));
			}
			op.draggable(true);
			Marker marker = map.addMarker(op);
			// The Station is attached so that onInfoWindowClick can pass it on.
			marker.setObject(station);
		}

		// Pushes the last known fix to the location layer and reapplies the location dot style
		// after the redraw.
		locationListener.onLocationChanged(lastLocation);
		map.setMyLocationStyle(myLocationStyle);
		
		// When there are results, the camera moves to the first station instead of the search
		// centre, unless that station has no location.
		if(stations.size() >= 1 && stations.get(0).getLocation() != null){
			LatLng slocation = new LatLng(stations.get(0).getLocation().getLatitude(), stations.get(0).getLocation().getLongitude());
			map.moveCamera(CameraUpdateFactory.newLatLng(slocation));
			map.moveCamera(CameraUpdateFactory.zoomTo(14));
		}
		
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		Intent intent = new Intent(this, StationInfoActivity.class);
		Bundle bundle = new Bundle();
		// The marker object is the Station attached in refreshMarkers, sent as a serializable
		// extra.
		bundle.putSerializable("station", (Serializable) marker.getObject());
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning false keeps the map's default handling of a tapped marker.
		return false;
	}

	public void finish(View view) {
		this.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Stops location updates and drops the listener while the screen is paused.
		deactivate();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Fixes that arrive while no listener is set are ignored.
		if (locationListener != null && amapLocation != null) {
			this.lastLocation = amapLocation;
			String lat = amapLocation.getLatitude() + "";
			String lng = amapLocation.getLongitude() + "";
			// Drops the final character of the city name, so "ABC" becomes "AB"; a fix without a
			// city name gives "".
			String cityByLocation = TextUtils.isEmpty(amapLocation.getCity()) ? "" : (amapLocation.getCity().substring(0,
					amapLocation.getCity().length() - 1));
			String myLocation = amapLocation.getAddress();
			// The fix goes into userInfo, which setupMap reads the next time it runs, and into
			// preferences, which persist across launches.
			GsApp.getInstance().userInfo.put("lat", lat);
			GsApp.getInstance().userInfo.put("lng", lng);
			GsApp.getInstance().userInfo.put("myLocation", myLocation);
			GsApp.getInstance().userInfo.put("myCityByLocation", cityByLocation);

			// 保存当前中心点坐标
			this.center = new LatLng(amapLocation.getLatitude(),
					amapLocation.getLongitude());
			// 保存定位到本地
			SharedPreferences.Editor spEditor = GsApp.getInstance().preferences.edit();
			spEditor.putString("myLocation", myLocation);
			spEditor.putString("lat", lat);
			spEditor.putString("lng", lng);
			spEditor.putString("myCityByLocation", cityByLocation);
			// commit writes the preferences synchronously on this thread.
			spEditor.commit();
		}
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	// 定位本地的回调
	public void toMyLocal(View view) {
		// Needs both a listener and an earlier fix, otherwise it only shows a toast. Resetting
		// cityId drops the city filter from later loads, but this method does not reload.
		if (locationListener != null && lastLocation != null) {
			cityId = -1;
			locationListener.onLocationChanged(lastLocation);
			map.setMyLocationStyle(myLocationStyle);
			map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude())));
			map.moveCamera(CameraUpdateFactory.zoomTo(14));
		} else {
			AppUtils.showToast(this, "locating fail,please wait...");
		}
	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		this.locationListener = listener;
		// Only the first activation creates the manager; later calls only replace the listener.
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);
			// Uses provider "lbs", with at least 20000 ms and 500 m of movement between updates.
			locationManager.requestLocationUpdates("lbs", 20000, 500,
					this);
		}
	}

	@Override
	public void deactivate() {
		this.locationListener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		// Clearing the field lets the next activate create a fresh manager.
		locationManager = null;
	}

	@Override
	public void onCameraChange(CameraPosition arg0) {

	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		// Compares the last search centre with the new camera target; a target 6000 away reloads
		// around that target, while one 4000 away does not.
		double distance = AppUtils
				.calculateDistance(center.latitude, center.longitude,
						position.target.latitude, position.target.longitude);
		if (distance > 5000) {
			center = new LatLng(position.target.latitude,
					position.target.longitude);
			loadStations();
		}
	}

	@Override
	public View getInfoContents(Marker marker) {
		View view = getLayoutInflater().inflate(R.layout.map_marker_info, null);
		fillInfoWindow(marker, view);
		return view;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// The map uses a non-null view from this hook as the whole window, filled with the
		// marker's title and snippet.
		View view = getLayoutInflater().inflate(R.layout.map_marker_info, null);
		fillInfoWindow(marker, view);
		return view;
	}

	public void fillInfoWindow(Marker marker, View view) {
		String title = marker.getTitle();
		TextView titleUi = ((TextView) view.findViewById(R.id.title));
		// A null title or snippet shows as empty text.
		if (title != null) {
			SpannableString titleText = new SpannableString(title);
			titleUi.setText(titleText);
		} else {
			titleUi.setText("");
		}
		String snippet = marker.getSnippet();
		TextView snippetUi = ((TextView) view.findViewById(R.id.snippet));
		if (snippet != null) {
			SpannableString snippetText = new SpannableString(snippet);
			snippetUi.setText(snippetText);
		} else {
			snippetUi.setText("");
		}
	}
}
