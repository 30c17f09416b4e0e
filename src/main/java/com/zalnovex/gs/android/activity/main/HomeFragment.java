/*
 * Builds the home tab: a header with city, prices, balance, date and oil type, a four-image
 * banner, and a pull-to-refresh station list. onCreateView inflates and wires everything only on
 * its first call, then returns the same root view on later calls after detaching it from any old
 * parent. Station prices, nearby stations, unread messages and cached cities load on background
 * threads that are handed this fragment, and a static handler built from it receives messages such
 * as 657 after a pull refresh or city change. The banner is driven by a CarouselTimerTask every
 * five seconds and by swipe and tap gestures, with bannerIndex and updateDots keeping the image
 * and the dots in step.
 */
package com.zalnovex.gs.android.activity.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.city.CitySelectActivity;
import com.zalnovex.gs.android.activity.gasstation.NearStationListActivity;
import com.zalnovex.gs.android.activity.gasstation.StationInfoActivity;
import com.zalnovex.gs.android.activity.gasstation.StationListAdapter;
import com.zalnovex.gs.android.activity.mine.MyCouponAty;
import com.zalnovex.gs.android.activity.msgcenter.MessageCenterActivity;
import com.zalnovex.gs.android.activity.splash.WelcomeActivity;
import app.util.AppUtils;
import app.util.DateFormats;
import app.util.PreciseMath;
import util.StringUtils2;
import com.zalnovex.gs.android.view.absolutelistview.AbsoluteListView;
import com.zalnovex.gs.android.view.badgeview.BadgeView;
import com.zalnovex.gs.android.view.mutillineradiogroup.MultiLineRadioGroup;
import com.zalnovex.gs.android.view.refreshlinearlayout.HeaderRefreshListener;
import com.zalnovex.gs.android.view.refreshlinearlayout.PullToRefreshView;
import com.zalnovex.gs.model.Member;
import com.zalnovex.gs.model.Station;
import com.zalnovex.gs.model.city.City;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

/**
 * 主页
 */
public class HomeFragment extends Fragment implements View.OnClickListener,
        HeaderRefreshListener, ViewSwitcher.ViewFactory, View.OnTouchListener,
        GestureDetector.OnGestureListener {

	PullToRefreshView refreshView;
	TextView cityText;
	private ImageView messageIcon;
	BadgeView messageBadge;
	private GestureDetector gestureDetector;
	private float touchStartX;
	TextView defaultPriceText, priceText, oilText;
	private TextView balanceText;
	private TextView dateText;
	ImageSwitcher bannerSwitcher;
	private LinearLayout dotsLayout;
	private ImageView[] dotViews;
	private AbsoluteListView stationListView;
	StationListAdapter stationAdapter;
	List<Station> stations;
	/**
	 * Replaced in updateHeader from the app's current city, or -1 when no city is set.
	 */
	int cityId = 226;
	boolean refreshing = false;
	/**
	 * Reset to 0 by a pull refresh and by a city change, in both cases together with clearing
	 * stations.
	 */
	int pageIndex = 0;
	double latitude, longitude;
	private int oilTypePos = 0;

	/**
	 * Static so other classes, such as MainActivity, can post to it. It is only replaced in
	 * initHandler, which runs once per creation of rootView.
	 */
	public static Handler handler;
	private View rootView;

	private Animation prevInAnimation, prevOutAnimation;
	Animation nextInAnimation, nextOutAnimation;

	/**
	 * Order matters: a tap on index 0 or 1 opens a station page, a tap on index 2 opens the shop
	 * page, and a tap on index 3 does nothing.
	 */
	int[] bannerImages = { R.drawable.social_1_new, R.drawable.social_2_new,
			R.drawable.social_3_new, R.drawable.social_4_new };
	/**
	 * onFling wraps this value, so it stays within 0..bannerImages.length-1 after a swipe.
	 */
	int bannerIndex = 0;
	// 轮播图定时器, 随页面销毁而停止
	private final Timer carouselTimer = new Timer();

	List<City> cities;
	int unreadCount = 0;
	int checkedOilId = -1;
	Cursor cursor;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only the first call inflates the layout and starts the welcome screen, handler, views,
		// city loading and first-run guide. Later calls, for example when returning to the tab,
		// keep the existing view and its state.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_home, null);
			//启动时先看看加载第一次启动动画
			Intent intent=new Intent(getActivity(), WelcomeActivity.class);
			startActivity(intent);
			initHandler();
			initViews();
			loadCachedCities();
			showFirstRunGuide();
		}
		// A reused view can still be attached to the container from its previous creation. Android
		// throws IllegalStateException when a child that already has a parent is added again, so
		// it is detached here first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		updateBalance();

		// Defaults to 2 when "oilNoPos" was never saved.
		oilTypePos = GsApp.getInstance().preferences.getInt("oilNoPos", 2);
		// Relies on userInfo holding an "oil" entry, because toString is called on it directly.
		oilText.setText(GsApp.getInstance().userInfo.get("oil").toString());

		fetchStations();
		// Unread messages are only loaded for a logged-in user, so the badge stays hidden
		// otherwise.
		if (GsApp.getInstance().isLoggedIn()) {
			loadUnreadCount();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A cancelled Timer cannot be scheduled again. This is tied to the fragment instance,
		// because initViews schedules the task on the same final field.
		carouselTimer.cancel();
	}

	void initHandler() {
		handler = new HomeHandler(this);
	}

	// 初始化控件数据
	public void initViews() {
		bannerSwitcher = findView(rootView, R.id.homeBannerSwitcher);

		// 首页轮播图动画
		prevInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_from_left);
		prevOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.out_to_right);
		nextInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_from_right);
		nextOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.out_to_left);

		// 自定义刷新控件
		refreshView = findView(rootView, R.id.stationListRefreshView);
		refreshView.setOnHeaderRefreshListener(this);
		// Only the pull-down header refresh is used, so the footer loader is hidden.
		refreshView.setFooterVisbility(View.GONE);

		cityText = findView(rootView, R.id.homeLocationValue);
		findView(rootView, R.id.homeNearbyEntry).setOnClickListener(this);

		// 消息中心徽章
		messageIcon = findView(rootView, R.id.homeMsgIcon);
		// The badge is attached to the message icon and starts hidden until an unread count is
		// available.
		messageBadge = new BadgeView(getActivity(), messageIcon);
		messageBadge.setBackgroundResource(R.drawable.btn_red_round);
		int badgeSize = getResources().getDimensionPixelSize(
				R.dimen.badgesize);
		messageBadge.setWidth(badgeSize);
		messageBadge.setHeight(badgeSize);
		messageBadge.setTextSize(10f);
		messageBadge.setGravity(Gravity.CENTER);
		messageBadge.applyBadgeStyle();
		messageBadge.hideBadge();

		// 上部状态区数据
		defaultPriceText = findView(rootView, R.id.homeStatOne);
		priceText = findView(rootView, R.id.homeStatTwo);
		balanceText = findView(rootView, R.id.homeStatThree);
		dateText = findView(rootView, R.id.homeStatFour);
		oilText = findView(rootView, R.id.homeOilType);
		// 四个按钮
		findView(rootView, R.id.homeBtnNearby).setOnClickListener(this);
		findView(rootView, R.id.homeBtnRefuel).setOnClickListener(this);
		findView(rootView, R.id.homeBtnCoupons).setOnClickListener(this);
		findView(rootView, R.id.homeMsgIcon).setOnClickListener(this);
		// 扫码按钮
		findView(rootView, R.id.homeBtnScan).setOnClickListener(this);
		oilText.setOnClickListener(this);
		// Must come after the header TextViews are looked up, because updateHeader writes to all
		// of them.
		updateHeader();

		stationListView = findView(rootView, R.id.stationList);

		// The adapter shares this list, so clear calls elsewhere followed by notifyDataSetChanged
		// empty the visible list directly.
		stations = new ArrayList<Station>();
		stationAdapter = new StationListAdapter(getActivity(), stations, true);
		stationListView.setAdapter(stationAdapter);
		stationAdapter.notifyDataSetChanged();
		refreshing = false;

		cityText.setOnClickListener(this);

		stationListView
				.setOnItemClickListener(new StationItemClickListener(this));

		// Reads the lat and lng strings that MainActivity stores in userInfo on each location fix.
		loadLocation();

		bannerSwitcher.setFactory(this);
		gestureDetector = new GestureDetector(this);
		// Long-clickable makes the switcher's own onTouchEvent consume ACTION_DOWN, so it keeps
		// receiving the move and up events that onTouch and the gesture detector need.
		bannerSwitcher.setOnTouchListener(this);
		bannerSwitcher.setLongClickable(true);
		dotsLayout = (LinearLayout) rootView.findViewById(R.id.dots);
		// 轮播图指示小点
		dotViews = new ImageView[bannerImages.length];
		for (int i = 0; i < bannerImages.length; i++) {
			ImageView iv = new ImageView(getActivity());
			dotViews[i] = iv;
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			param.rightMargin = 4;
			param.leftMargin = 4;
			iv.setBackgroundResource(R.drawable.grey_point);
			dotsLayout.addView(iv, param);
		}
		bannerSwitcher.setImageResource(bannerImages[bannerIndex]);
		updateDots(bannerIndex);

		// The first run has no delay and each later run starts 5000 ms after the previous one was
		// scheduled.
		carouselTimer.scheduleAtFixedRate(new CarouselTimerTask(this), 0L, 5000L);
		
		// Runs after updateHeader, so cityText already shows the current city when the dialog
		// compares names.
		showCityDialog();
	}

	/**
	 * Shows 0 unless a user is logged in. Otherwise it reads the Member stored under "member" in
	 * userInfo, formats its open balance with PreciseMath.twoDecimalFormat, and puts the result
	 * into main_balance_format.
	 */
	final void updateBalance() {
		String bf = getResources().getString(R.string.main_balance_format);
		double balance = 0;
		if (GsApp.getInstance().isLoggedIn()) {
			Member me = (Member) GsApp.getInstance().userInfo.get("member");
			balance = me.getOpenBalance();
		}

		balanceText.setText(String.format(bf, PreciseMath.twoDecimalFormat
				.format(balance) + ""));
	}

	// 初始化头部信息
	private void updateHeader() {
		cityId = GsApp.getInstance().city == null ? -1 : GsApp.getInstance().city.getId();
		cityText.setText(GsApp.getInstance().city.getName());
		// Both prices show "--" and the balance shows "0" until later loads and updateBalance in
		// onResume replace them.
		defaultPriceText.setText("--");
		priceText.setText("--");
		balanceText.setText(String.format(getResources().getString(
				R.string.main_balance_format), "0"));
		dateText.setText(String.format(
				getResources().getString(R.string.main_date_format),
				DateFormats.dateFormat.format(new Date())));
		oilText.setText(GsApp.getInstance().userInfo.get("oil").toString());
	}

	// 加载地址(之前存于本地的经度、纬度)
	final void loadLocation() {
		try {
			latitude = Double.parseDouble(GsApp.getInstance().userInfo.get("lat").toString());
			longitude = Double.parseDouble(GsApp.getInstance().userInfo.get("lng").toString());
		} catch (Exception ex) {
			latitude = 0.0;
			longitude = 0.0;
		}
	}

	// 下拉刷新的时候
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A pull is ignored while refreshing is true. In this class only initViews sets it back to
		// false.
		if (!refreshing) {
			pageIndex = 0;
			stations.clear();
			stationAdapter.notifyDataSetChanged();
			// The handler receives 657 after a one-second delay, with the list already emptied and
			// the page reset.
			handler.sendEmptyMessageDelayed(657, 1000);
			refreshing = true;
		}
	}

	// 主页按钮点击
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.homeLocationValue: {
			Intent intent = new Intent(getActivity(), CitySelectActivity.class);
			// Request code 44 is what onActivityResult matches to take the picked city.
			intent.putExtra("turn", 11);
			startActivityForResult(intent, 44);
		}
			break;
		case R.id.homeNearbyEntry: {
			Intent intent = new Intent(getActivity(),
					NearStationListActivity.class);
			intent.putExtra("turn", 33);
			startActivity(intent);
		}
			break;
		case R.id.homeOilType: {
			showFilterDialog();
		}
			break;
		case R.id.homeMsgIcon: {
			Intent intent = new Intent(getActivity(),
					MessageCenterActivity.class);
			startActivity(intent);
		}
			break;
		// 附近站点按钮
		case R.id.homeBtnNearby: {
			Intent intent = new Intent(getActivity(),
					NearStationListActivity.class);
			startActivity(intent);
		}
			break;
		// 加油计算按钮
		case R.id.homeBtnRefuel: {
			// Passes the first listed station, or null when the list is empty, to the refuel
			// screen.
			Station s = null;
			if (stations.size() > 0) {
				s = stations.get(0);
			}
			Intent intent = new Intent(getActivity(), RefuelActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("station", s);
			intent.putExtras(bundle);
			startActivity(intent);
		}
			break;
		// 优惠券
		case R.id.homeBtnCoupons: {
			startActivity(new Intent(getActivity(), MyCouponAty.class));
		}
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// 选择城市
		case 44: {
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					String city = data.getStringExtra("city"); // 选择后的城市

					// The extra has the form "id,name", for example "12,Foo", which gives cityId
					// 12 and the name "Foo". Integer.parseInt throws if the part before the comma
					// is not a number.
					cityId = Integer.parseInt(city.split(",")[0]);
					String cityName = city.split(",")[1];
					GsApp.getInstance().city = new City();
					GsApp.getInstance().city.setId(cityId);
					GsApp.getInstance().city.setName(cityName);
					cityText.setText(GsApp.getInstance().city.getName()
							+ "\t");
					// 保存当前城市
					SharedPreferences pref = GsApp.getInstance().preferences;
					SharedPreferences.Editor edit = pref.edit();
					// The whole "id,name" string is saved under "city", in the same format this
					// method parses.
					edit.putString("city", city);
					edit.commit();

					pageIndex = 0;
					stations.clear();
					stationAdapter.notifyDataSetChanged();
					// The list is emptied and message 657 is sent at once, and then the price
					// loader is also started.
					HomeFragment.handler
							.sendEmptyMessage(657);
					fetchStations();
				}
			}
		}
		}
	}

	/**
	 * Unlike fetchStations, this clears the shared list first and then loads nearby stations on a
	 * new thread.
	 */
	public void reloadStations() {
		stations.clear();
		stationAdapter.notifyDataSetChanged();
		new Thread(new NearbyStationsLoader(this)).start();
	}

	/**
	 * 抓取油站信息
	 */
	public void fetchStations() {
		// Each call starts a new PriceLoader thread with this fragment.
		new Thread(new PriceLoader(this)).start();
	}

	/**
	 * The unchecked cast only fails at the caller's assignment, with a ClassCastException if the
	 * id belongs to a different view type.
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T findView(View vContainer, int vId) {
		return (T) vContainer.findViewById(vId);
	}

	private void loadUnreadCount() {
		// The loadingUnreadCount flag is set before the unread-count thread starts.
		GsApp.getInstance().loadingUnreadCount = true;
		new Thread(new UnreadCountLoader(this)).start();
	}

	// 缺省页(第一次启动的时候只显示一次)
	private void showFirstRunGuide() {
		// The flag key includes the version code, for example "firstHome5" for version code 5, so
		// the guide shows once per app version. The flag is saved as false before the popup is
		// shown.
		if (GsApp.getInstance().preferences.getBoolean("firstHome"
				+ AppUtils.getVersionCode(getActivity()), true)) {
			SharedPreferences.Editor edit = GsApp.getInstance().preferences.edit();
			edit.putBoolean("firstHome" + AppUtils.getVersionCode(getActivity()),
					false);
			edit.commit();

			ImageView defaultView = new ImageView(getActivity());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			defaultView.setLayoutParams(params);
			defaultView.setBackgroundResource(R.drawable.first_run_home);

			PopupWindow popupWindow = new PopupWindow(defaultView,
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			// PopupWindow needs a background drawable for outside touches to dismiss it.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow
					.showAtLocation(
							(View) findView(rootView, R.id.homeRootLayout),
							Gravity.BOTTOM, 0, 0);
			// Tapping the guide image closes the popup through PopupDismissListener.
			defaultView.setOnClickListener(new PopupDismissListener(this,
					popupWindow));
		}
	}

	/**
	 * Marks dot index red and all others grey. An index outside the array range leaves every dot
	 * grey.
	 */
	void updateDots(int index) {
		for (int i = 0; i < dotViews.length; i++) {
			if (i == index)
				dotViews[index].setBackgroundResource(R.drawable.red_point);
			else
				dotViews[i].setBackgroundResource(R.drawable.grey_point);
		}
	}

	// 首页轮播图(设置轮播图为居中铺满)
	@Override
	public View makeView() {
		// ImageSwitcher calls this factory for each of its two child views. Each child is black
		// behind the image and center-cropped to fill the frame.
		ImageView imageSwitcherImageView = new ImageView(getActivity());
		imageSwitcherImageView.setBackgroundColor(0xFF000000);
		imageSwitcherImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageSwitcherImageView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		return imageSwitcherImageView;
	}

	// 轮播图触摸
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Records the X position on down. On up, a horizontal move of 100 px or less either way
		// counts as a tap. For example, down at 200 and up at 260 gives 60, so the target for the
		// current bannerIndex opens.
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_DOWN:
			touchStartX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			float touchEndX = event.getX();
			//滑动
			if (touchEndX - touchStartX > 100 || touchEndX - touchStartX < -100) {
				
			}
			//点击事件
			else {
				if (bannerIndex == 0) {
					Intent intent = new Intent(HomeFragment.this.getActivity(),
							StationInfoActivity.class);
					intent.putExtra("turn", 18);
					intent.putExtra("stationId", "551ac9a977c89c3ccd2f68a9");
					startActivity(intent);
				} else if (bannerIndex == 1) {
					Intent intent = new Intent(HomeFragment.this.getActivity(),
							StationInfoActivity.class);
					intent.putExtra("turn", 18);
					intent.putExtra("stationId", "551ac9a977c89c3ccd2f6950");
					startActivity(intent);
				} else if (bannerIndex == 2) {
					openShopPage();
				}
			}
			break;
		}

		// Every event is also passed to the gesture detector, so swipes reach onFling.
		return gestureDetector.onTouchEvent(event);
	}

	// 开放站点商城URL
	private static final String SHOP_URL = "http://shop.example/v2/feature/wfz0rw5h";
	/**
	 * Opens SHOP_URL in whatever app handles ACTION_VIEW for that URI.
	 */
	private void openShopPage(){
		Uri uri = Uri.parse(SHOP_URL);   
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	/**
	 * The start X minus the end X above 100 is a leftward move and shows the previous image. For
	 * example, index 0 becomes -1 and wraps to 3. Below -100 is a rightward move and shows the
	 * next image, so 3 becomes 4 and wraps to 0. Otherwise the same tap targets as in onTouch are
	 * opened.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		// 向左滑动
		if (e1.getX() - e2.getX() > 100) {

			if (bannerIndex >= 0) {
				bannerSwitcher.setInAnimation(prevInAnimation);
				bannerSwitcher.setOutAnimation(prevOutAnimation);
				bannerIndex--;
				if (bannerIndex < 0) {
					bannerIndex = bannerImages.length - 1;
				}
				bannerSwitcher.setImageResource(bannerImages[bannerIndex]);
				updateDots(bannerIndex);
			}
			return true;

		}

		// 向右滑动
		else if (e1.getX() - e2.getX() < -100) {
			if (bannerIndex < bannerImages.length) {
				bannerSwitcher.setInAnimation(nextInAnimation);
				bannerSwitcher.setOutAnimation(nextOutAnimation);
				bannerIndex++;
				if (bannerIndex >= bannerImages.length) {
					bannerIndex = 0;
				}
				bannerSwitcher.setImageResource(bannerImages[bannerIndex]);
				updateDots(bannerIndex);
			}
			return true;
		}
		//点击事件
		else {
			if (bannerIndex == 0) {
				Intent intent = new Intent(HomeFragment.this.getActivity(),
						StationInfoActivity.class);
				intent.putExtra("turn", 18);
				intent.putExtra("stationId", "551ac9a977c89c3ccd2f68a9");
				startActivity(intent);
			} else if (bannerIndex == 1) {
				Intent intent = new Intent(HomeFragment.this.getActivity(),
						StationInfoActivity.class);
				intent.putExtra("turn", 18);
				intent.putExtra("stationId", "551ac9a977c89c3ccd2f6950");
				startActivity(intent);
			} else if (bannerIndex == 2) {
				openShopPage();
			}
			
		}

		// Reached only by the tap branch, so only swipes report the fling as consumed.
		return false;
	}

	// 加载缓存里面的城市并设置id
	void loadCachedCities() {
		// CachedCityLoader runs off the UI thread with this fragment.
		new Thread(new CachedCityLoader(this)).start();				
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	
	// 选择城市
	private void showCityDialog() {
		// The located city is the value MainActivity stores under "myCityByLocation". No dialog is
		// shown when it is empty or already equals the displayed city text.
		String cityName = (String) GsApp.getInstance().userInfo.get("myCityByLocation");
		if(StringUtils2.isEmpty(cityName)) return;
		if(cityName.equals(cityText.getText().toString())) return;
		// dialog
		final Dialog dialog = new Dialog(HomeFragment.this.getActivity());
		final TextView titleText;
		final TextView messageText;
		final Button okBtn, cancelBtn;
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = dialog.getWindow();
		window.setBackgroundDrawableResource(R.color.transparent);
		window.setContentView(R.layout.dialog_wm);

		messageText = (TextView) window.findViewById(R.id.wmDialogMsg);
		titleText = (TextView) window.findViewById(R.id.wmDialogTitle);

		// The located name is inserted into location_city_tips as the dialog message.
		messageText.setText(String.format(
				getResources().getString(R.string.location_city_tips),
				new Object[]{cityName + ""}));
		okBtn = (Button) window.findViewById(R.id.wmDialogOK);
		// OK is handled by CityPickClickListener with the located name and the dialog. Cancel only
		// closes the dialog.
		okBtn.setOnClickListener(new CityPickClickListener(this, cityName, dialog));
		cancelBtn = (Button) window.findViewById(R.id.wmDialogCancel);
		cancelBtn.setOnClickListener(new DialogDismissListener(this, dialog));
		dialog.show();

	}

	// 选择油品
	public void showFilterDialog() {
		// The dialog uses the FilterDialog theme, has no title, ignores outside taps and animates
		// like the input method. The confirm button is passed to the radio-group listener so a
		// selection can act on it.
		int theme = R.style.FilterDialog;
		Dialog dialog = new Dialog(HomeFragment.this.getActivity(), theme);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		window.setWindowAnimations(android.R.style.Animation_InputMethod);
		window.setBackgroundDrawableResource(R.color.transparent);
		window.setContentView(R.layout.dialog_oil_filter);
		MultiLineRadioGroup oilRadioGroup = (MultiLineRadioGroup) window
				.findViewById(R.id.oilRadioGroup);
		final Button okBtn = (Button) window.findViewById(R.id.wmFilterConfirm);
		oilRadioGroup
				.setOnCheckedChangeListener(new OilTypeCheckedListener(this, okBtn));
		okBtn.setOnClickListener(new OilPickConfirmListener(this, window,
				dialog));
		dialog.show();

	}


}
