/*
 * Shows a map with live traffic around the user, or a single station marker when a station comes
 * in the intent. onCreate forwards its state to the MapView, injects the title views, and
 * ensureMap builds the map once. Registering as the location source lets AMap call activate, which
 * starts network location updates. Each fix writes coordinates, address and city into
 * GsApp.userInfo and the shared preferences. onPause calls deactivate to stop updates, and render
 * fills each marker's info window with its title and snippet.
 */
package com.zalnovex.gs.android.activity.main;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.util.AppUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.MyTrafficStyle;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.Station;
import com.zalnovex.gs.model.StationPrice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ClassName: 交通图 <br/>
 */
public class TrafficMapActivity extends Activity implements AMapLocationListener,
		AMap.InfoWindowAdapter, AMap.OnCameraChangeListener,
		AMap.OnInfoWindowClickListener, LocationSource {

	@ViewInject(R.id.headerText)
	TextView titleText;
	@ViewInject(R.id.trafficCheckBox)
	private CheckBox trafficCheckBox;
	@ResInject(id = R.string.traffic_map, type = ResType.String)
	private String title;

	/**
	 * MapView needs its lifecycle calls forwarded; onCreate, onResume, onPause,
	 * onSaveInstanceState and onDestroy each pass theirs on.
	 */
	private MapView mapView;
	AMap aMap;
	/**
	 * Set by activate and cleared by deactivate; while it is null, location fixes are ignored.
	 */
	private LocationSource.OnLocationChangedListener locationListener;
	private LocationManagerProxy locationManager;
	/**
	 * Holds the latest fix for toMyLocal; it stays null until the first fix arrives.
	 */
	private Location lastLocation;
	
	Handler handler = new TrafficMapHandler(this);
	
	/**
	 * Updated by each location fix and by each finished camera move.
	 */
	private LatLng centerLatLng;
	
	MyLocationStyle locationStyle;
	
	private Station station;

	/**
	 * 生命周期回调：活动创建
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_traffic_map);
		mapView = (MapView) findViewById(R.id.map);
		// Missing extras leave station null, and the screen then shows the plain traffic view.
		try {
			Bundle bundle = getIntent().getExtras();
			this.station = (Station) bundle.getSerializable("station");
		} catch (Exception e) {
			
		}
		// mapView.onCreate runs before ensureMap asks the view for its map.
		mapView.onCreate(savedInstanceState);
		// Injection must precede the use of titleText here and of trafficCheckBox in setupMap.
		ViewUtils.inject(this);
		titleText.setText(title);
		ensureMap();
	}

	private void ensureMap() {
		// The map is fetched and configured only once; aMap stays set after that.
		if (aMap == null) {
			aMap = mapView.getMap();
			setupMap();
		}
	}

	private void setupMap() {
		locationStyle = new MyLocationStyle();
		locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.my_mark));
		locationStyle.strokeColor(Color.BLACK);// 设置圆形的边框颜色
		locationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));// 设置圆形的填充颜色
		locationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细

		// Together with setMyLocationEnabled(true) below, this makes AMap call activate, which
		// starts the location requests.
		aMap.setLocationSource(this);// 设置定位资源
		aMap.getUiSettings().setZoomControlsEnabled(true);
		aMap.getUiSettings().setMyLocationButtonEnabled(false);

		aMap.setTrafficEnabled(true);// 显示实时交通状况

		aMap.setMyLocationEnabled(true);// 显示定位层并且可以触发定位
		aMap.setOnCameraChangeListener(this);
		
		double latitude = 0;
		double longitude = 0;

		// userInfo must hold "lat" and "lng" values that parse as doubles; otherwise this throws
		// during onCreate.
		latitude = Double.parseDouble(GsApp.getInstance().userInfo.get("lat").toString());
		longitude = Double.parseDouble(GsApp.getInstance().userInfo.get("lng").toString());

		centerLatLng = new LatLng(latitude, longitude);

		aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude,
				longitude)));
		// The zoom is a separate camera update applied after centering.
		aMap.moveCamera(CameraUpdateFactory.zoomTo(14));

		MyTrafficStyle myTrafficStyle = new MyTrafficStyle();
		myTrafficStyle.setSeriousCongestedColor(0xff92000a);
		myTrafficStyle.setCongestedColor(0xffea0312);
		myTrafficStyle.setSlowColor(0xffff7508);
		myTrafficStyle.setSmoothColor(0xff00a209);
		aMap.setMyTrafficStyle(myTrafficStyle);
		// Traffic is enabled again after the custom style is set.
		aMap.setTrafficEnabled(true);// 显示实时交通状况

		// A station view overrides the defaults: the camera moves to the station, traffic is
		// hidden (its toggle unchecked), and the title becomes the station name.
		if (this.station != null) {
			aMap.setOnInfoWindowClickListener(this);// 设置点击infoWindow事件监听器
			
			// getLocation is read here without a guard, so a station passed in needs a location.
			aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(station.getLocation().getLatitude(), station.getLocation().getLongitude())));
			aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
			aMap.setTrafficEnabled(false);
			trafficCheckBox.setChecked(false);
			
			titleText.setText(station.getName());
			
			MarkerOptions markerOptions = new MarkerOptions();
			// An anchor of (0.5, 0.5) centres the icon on the station's point.
			markerOptions.anchor(0.5f, 0.5f);
			
			double lat = 0;
			double lng = 0;
			boolean isPartner = station.isPartner();
			
			// On any exception both coordinates end at 0: lat is reset, and lng is assigned last,
			// so it is never set.
			try {
				lat = station.getLocation().getLatitude();
				lng = station.getLocation().getLongitude();
			} catch (Exception e) {
				lat = 0;
			}
			markerOptions.position(new LatLng(lat, lng));
			markerOptions.title(station.getName());
			markerOptions.snippet(station.getAddress());
			
			Double oilPrice = 0.00;
			List<StationPrice> priceList = station.getPriceList();
			Map<String, Double> priceMap = new HashMap<String, Double>();

			// Partner stations use the price and others the default price, keyed by oil number; a
			// repeated oil number keeps the last entry.
			if (priceList != null) {
				for (StationPrice price : priceList) {
					if (isPartner)
						priceMap.put(price.getOilNumber(), price.getPrice());
					else
						priceMap.put(price.getOilNumber(),
				price.getDefaultPrice());
				}
			} else 
				oilPrice = 0.00;
			// The price shown is looked up by the "oil" preference, with "95#" when it is unset;
			// a station without that oil shows "暂无".
			oilPrice = priceMap.get(GsApp.getInstance().preferences.getString("oil", "95#"));
			// A found price prints in Double's form; for example, 7.5 becomes "7.5".
			String label = oilPrice == null ? "暂无" : oilPrice + "";
			
			// The icon is the partner or common marker drawable with the label drawn onto it.
			markerOptions.icon(isPartner ? BitmapDescriptorFactory
					.fromBitmap(AppUtils
							.drawTextOnBitmap(this,
									R.drawable.map_station_marker_partner,
									label))
					: BitmapDescriptorFactory.fromBitmap(AppUtils
							.drawTextOnBitmap(this,
									R.drawable.map_station_marker_common,
									label)));

			markerOptions.draggable(true);
			Marker marker = aMap.addMarker(markerOptions);
			// The station is attached to the marker so it can be read back from the Marker.
			marker.setObject(station);
		}

		trafficCheckBox
				.setOnCheckedChangeListener(new TrafficToggleListener(this));

		// 自定义InfoWindow
		aMap.setInfoWindowAdapter(this);
	}

	public void finish(View v) {
		finish();
	}

	/**
	 * 生命周期回调：活动开始处理
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	/**
	 * 生命周期回调：活动暂停处理
	 * 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Location updates stop on every pause through deactivate.
		deactivate();
	}

	/**
	 * 生命周期回调：活动状态保存
	 * 
	 * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 生命周期回调：活动销毁
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	/**
	 * 定位成功后回调函数
	 */
	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		// Fixes are ignored when no listener is active or the fix is null.
		if (locationListener != null && aLocation != null) {
			lastLocation = aLocation;
			String lat = aLocation.getLatitude() + "";
			String lng = aLocation.getLongitude() + "";
			// Keeps all but the last character of the city name. For example, a 3-character name
			// keeps 2. A fix without a city name gives "".
			String city = TextUtils.isEmpty(aLocation.getCity()) ? "" : aLocation.getCity().substring(0,
					aLocation.getCity().length() - 1);
			String address = aLocation.getAddress();

			// Values are stored as strings under the same keys in userInfo and in the preferences;
			// setupMap reads "lat" and "lng" back from userInfo.
			GsApp.getInstance().userInfo.put("lat", lat);
			GsApp.getInstance().userInfo.put("lng", lng);
			GsApp.getInstance().userInfo.put("myLocation", address);
			GsApp.getInstance().userInfo.put("myCityByLocation", city);
			
			centerLatLng = new LatLng(aLocation.getLatitude(),
					aLocation.getLongitude());
			
			SharedPreferences.Editor editor = GsApp.getInstance().preferences.edit();
			editor.putString("myLocation", address);
			editor.putString("lat", lat);
			editor.putString("lng", lng);
			editor.putString("myCityByLocation", city);
			// commit writes the preferences synchronously on the calling thread.
			editor.commit();
		}
	}

	public void toMyLocal(View v) {
		// This needs an active listener and at least one fix, and shows a toast otherwise. Handing
		// lastLocation to the listener draws the location marker before the style is applied and
		// the camera moves.
		if (locationListener != null && lastLocation != null) {
			locationListener.onLocationChanged(lastLocation);// 显示系统小蓝点
			aMap.setMyLocationStyle(locationStyle);
			aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(
					lastLocation.getLatitude(), lastLocation.getLongitude())));
			aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
		} else {
			AppUtils.showToast(TrafficMapActivity.this, "locating fail,please wait...");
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

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {

	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		centerLatLng = new LatLng(cameraPosition.target.latitude,
				cameraPosition.target.longitude);
	}

	@Override
	public View getInfoContents(Marker marker) {
		// Both adapter methods inflate a fresh custom_info_contents view and fill it through
		// render.
		View infoContent = getLayoutInflater().inflate(
				R.layout.custom_info_contents, null);
		render(marker, infoContent);
		return infoContent;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		View infoWindow = getLayoutInflater().inflate(
				R.layout.custom_info_contents, null);
		render(marker, infoWindow);
		return infoWindow;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		// Tapping the info window closes the screen; that listener is set only when a station was
		// given.
		finish();
	}

	/**
	 * 激活定位
	 */
	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		locationListener = listener;
		// Updates are requested only while no manager exists, so a repeated activate just swaps
		// the listener.
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);
			// 每隔15秒或移动10米发起一次定位请求
			locationManager.requestLocationUpdates(
					LocationProviderProxy.AMapNetwork, 1000 * 15, 10,
					TrafficMapActivity.this);
		}
	}

	/**
	 * 停止定位
	 */
	@Override
	public void deactivate() {
		// The listener is cleared first so late fixes are ignored. The manager is then stopped and
		// dropped, and the next activate creates a new one.
		locationListener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
	}

	/**
	 * 自定义InfoWindow窗口
	 */
	public void render(Marker marker, View view) {
		String title = marker.getTitle();
		TextView titleUi = ((TextView) view.findViewById(R.id.title));
		// A null title or snippet is shown as an empty string, so the view never keeps the
		// layout's own text.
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
