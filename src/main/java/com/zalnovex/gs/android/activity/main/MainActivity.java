/*
 * Hosts the home, discount and mine tabs in a FragmentTabHost and receives network location fixes
 * through the AMap location proxy. Each fix is written to the app's userInfo map and to
 * SharedPreferences, where HomeFragment reads the coordinates and located city. The first two
 * fixes also post message 687 to HomeFragment's static handler. A version check runs on a
 * ServerVersionFetcher thread, and mainHandler gets delayed messages: 487 after startup and 496
 * after every fix. A second Back press within two seconds finishes every tracked activity and ends
 * the process.
 */
package com.zalnovex.gs.android.activity.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.maps2d.LocationSource;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.pay.CommitOrderActivity;
import app.util.AppUtils;
import app.util.HttpUtil;

public class MainActivity extends FragmentActivity implements View.OnClickListener, AMapLocationListener, LocationSource, LocationSource.OnLocationChangedListener {

	// Tab控件
	private FragmentTabHost tabHost;
	private TabWidget tabWidget;
	private LayoutInflater inflater;
	
	// Fragment
	private Class<?> tabClasses[] = { HomeFragment.class, DiscountFragment.class, MineFragment.class };
	/**
	 * Parallel to tabClasses and both icon arrays: index i in each describes the same tab, and the
	 * title text is also used as the tab's tag.
	 */
	int tabTitleIds[] = { R.string.tab_home, R.string.tab_discount, R.string.tab_mine };
	private int[] tabIconsNormal = { R.drawable.ic_main_home,R.drawable.ic_main_discount, R.drawable.ic_main_mine };
	private int[] tabIconsSelected = { R.drawable.ic_main_home_selected, R.drawable.ic_main_discount_selected, R.drawable.ic_main_mine_selected };

	// 地图
	private LocationManagerProxy locationManager;
	private LocationSource.OnLocationChangedListener locationListener;
	/**
	 * Counts the non-null fixes handled by onLocationChanged, to limit the HomeFragment refreshes.
	 */
	private int locationUpdateCount = 0;
	
	Dialog dialog;
	
	// 消息处理器
	Handler mainHandler = new MainHandler(this);
	
	// tab改变监听器
	TabHost.OnTabChangeListener tabChangeListener = new TabChangeListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The shared activities list is what onKeyDown walks to finish every screen on exit.
		GsApp.getInstance().activities.add(this);	//添加到所有已启动Activity栈中
		setContentView(R.layout.activity_main);
		
		HttpUtil.init(this);
		
		initTabs();
		initLocation();

		startVersionCheck();		
		
		// 延迟4秒后，执行检测。
		mainHandler.sendEmptyMessageDelayed(487, 4000);
	}

	/**
	 * 初始化tabs
	 */
	private void initTabs() {
		inflater = LayoutInflater.from(this);
		tabHost = findViewTyped(android.R.id.tabhost);
		// Tab fragments are placed into R.id.mainContent by the support fragment manager.
		tabHost.setup(this, getSupportFragmentManager(), R.id.mainContent);
		for (int i = 0; i < tabClasses.length; i++) {
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(getResources().getString(tabTitleIds[i])).setIndicator(createTabView(i));
			tabHost.addTab(tabSpec, tabClasses[i], null);
		}
		tabWidget = tabHost.getTabWidget();
		tabWidget.setBackgroundColor(getResources().getColor(R.color.trans_light_grey));
		tabWidget.setDividerDrawable(R.color.trans_light_grey);
		tabHost.setOnTabChangedListener(tabChangeListener);
		// Highlights the home tab at start. Later switches go through TabChangeListener.
		updateTabColors(0);
	}

	/**
	 * 创建tabView
	 */
	private View createTabView(int pos) {
		View view = inflater.inflate(R.layout.layout_main_tab, null);
		((TextView) view.findViewById(R.id.mainTabText)).setText(getResources().getString(tabTitleIds[pos]));
		((ImageView) view.findViewById(R.id.mainTabIcon)).setImageResource(tabIconsNormal[pos]);
		return view;
	}

	@Override
	public void onClick(View v) {
		// No Click event
	}

 

	/**
	 * Colors the selected tab orange with its selected icon and resets every other tab. index must
	 * be below the tab child count.
	 */
	final void updateTabColors(int index) {
		((TextView) tabWidget.getChildAt(index).findViewById(R.id.mainTabText)).setTextColor(this.getResources().getColor(R.color.orange));
		((ImageView) tabWidget.getChildAt(index).findViewById(R.id.mainTabIcon)).setImageResource(tabIconsSelected[index]);
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			if (i != index) {
				((TextView) tabWidget.getChildAt(i).findViewById(R.id.mainTabText)).setTextColor(this.getResources().getColor(R.color.trans_black_text));
				((ImageView) tabWidget.getChildAt(i).findViewById(R.id.mainTabIcon)).setImageResource(tabIconsNormal[i]);
				
			}
		}
	}

	// 初始化地图
	private void initLocation() {
		locationListener = this;
		locationManager = LocationManagerProxy.getInstance(this);
		// Network-based fixes at most every 10000 ms or after 15 meters of movement, delivered to
		// this activity.
		locationManager.requestLocationData(LocationProviderProxy.AMapNetwork,
				10000, 15, this);// 设置为十秒请求一次
	}

	/**
	 * A version-update prompt built on the shared dialog_wm layout. OK goes to
	 * NotificationUpdateClickListener and Cancel to MainDialogDismissListener.
	 */
	final void showUpdateDialog() {
		Dialog dialog = new Dialog(MainActivity.this);
		TextView messageText, titleText;
		Button okBtn, cancelBtn;

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = dialog.getWindow();
		window.setBackgroundDrawableResource(R.color.transparent);
		window.setContentView(R.layout.dialog_wm);
		messageText = (TextView) window.findViewById(R.id.wmDialogMsg);
		titleText = (TextView) window.findViewById(R.id.wmDialogTitle);

		messageText.setText(getResources().getString(R.string.version_tips));
		titleText.setText(getResources().getString(R.string.exchange_prompt));
		okBtn = (Button) window.findViewById(R.id.wmDialogOK);
		okBtn.setOnClickListener(new NotificationUpdateClickListener(this,dialog));
		cancelBtn = (Button) window.findViewById(R.id.wmDialogCancel);
		cancelBtn.setOnClickListener(new MainDialogDismissListener(this, dialog));
		dialog.show();
	}

	private void startVersionCheck() {
		new Thread(new ServerVersionFetcher(this)).start();	//检测版本信息
	}

	//连续按两次返回键退出
	private long lastBackPressTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// For example, a first press at time 10000 stores it and shows a toast. A second press
			// at 11500 is within 2000 ms and exits, while one at 12500 shows the toast again and
			// restarts the window. Because the start value is 0, the first press always shows the
			// toast.
			if(System.currentTimeMillis() - lastBackPressTime <= 2000){
			for(Activity aty : GsApp.getInstance().activities){
				if(aty != null){
					aty.finish();
				}
			}
			finish();
			// The process is ended after every tracked activity and this one have been asked to
			// finish.
			System.exit(0);
		}else{
			AppUtils.showToast(this,R.string.exit_prompt);
			lastBackPressTime = System.currentTimeMillis();
		}
			// The back key is consumed in both branches, so the default back handling never runs.
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	// 事件处理-------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops location updates and releases the proxy when the activity goes away.
		deactivate();
	}
 

	@Override
	public void onPause() {
		super.onPause();
	}

 

	@Override
	public void onStop() {
		super.onStop();
	}



	/**
	 * Empty: only the AMapLocation overload below acts on fixes.
	 */
	@Override
    public void onLocationChanged(Location location) {    
            
    }    
    
    @Override    
    public void onProviderDisabled(String provider) {    
            
    }    
    
    @Override    
    public void onProviderEnabled(String provider) {    
            
    }    
    
    @Override    
    public void onStatusChanged(String provider, int status, Bundle extras) {    
            
    }

    
	@Override
	public void onLocationChanged(AMapLocation location) {
		if (locationListener != null && location != null) {
			// Forwards the fix to the listener given by activate, or to this activity as set by
			// initLocation.
			locationListener.onLocationChanged(location);
			// Coordinates are stored as strings, which is the form HomeFragment.loadLocation
			// parses back.
			String lat = location.getLatitude() + "";
			String lng = location.getLongitude() + "";
			// The last character of the city name is dropped. For example, "ABCD" becomes "ABC",
			// which is the value HomeFragment compares with the shown city. A fix without a city
			// gives "".
			String city = TextUtils.isEmpty(location.getCity()) ? "" : location.getCity().substring(0,
					location.getCity().length() - 1);
			String address = location.getAddress();
			GsApp.getInstance().userInfo.put("lat", lat);
			GsApp.getInstance().userInfo.put("lng", lng);
			GsApp.getInstance().userInfo.put("myLocation", address);
			GsApp.getInstance().userInfo.put("myCityByLocation", city);
			// 保存当前城市
			SharedPreferences pref = GsApp.getInstance().preferences;
			SharedPreferences.Editor edit = pref.edit();
			edit.putString("myLocation", address);
			edit.putString("lat", lat);
			edit.putString("lng", lng);
			edit.putString("myCityByLocation", city);
			// commit writes synchronously on the UI thread, so the values are saved before the
			// next fix arrives.
			edit.commit();
			
			// The count reaches 1 and then 2 while still below 3, so message 687 goes to
			// HomeFragment only on the first two fixes. It is posted through the tab host, so it
			// runs once the Home tab's view (and its handler) exists, even for an early fix.
			locationUpdateCount++;			
			if (locationUpdateCount < 3) {
				tabHost.post(() -> HomeFragment.handler.sendEmptyMessage(687));	//获取当前位置前三次成功时刷新
			}

			// Unlike 687, this is posted on every fix, three seconds later.
			mainHandler.sendEmptyMessageDelayed(496, 3000);	//初始化城市索引
		}

	}
	
	/**
	 * Creates a new proxy only when deactivate has cleared it, and then asks for updates every 15
	 * s or after 10 m, unlike the 10 s / 15 m set in initLocation.
	 */
	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		locationListener = listener;
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);
			locationManager.requestLocationUpdates(
					LocationProviderProxy.AMapNetwork, 15 * 1000, 10, this);
		}
	}

	@Override
	public void deactivate() {
		// Clearing the listener first makes any fix that is still in flight skip
		// onLocationChanged's whole body.
		locationListener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T findViewTyped(int vId) {
		return (T) super.findViewById(vId);
	}
	
	/**
	 * The public method taking a View matches the signature an android:onClick attribute in a
	 * layout needs.
	 */
	public void GotoPay(View v){	
		startActivity(new Intent(this, CommitOrderActivity.class));
	}
	
}
