/*
 * Shows one gas station's details (name, address, distance, promotion, fuel prices, ratings and
 * logo) and starts driving navigation to it. onCreate reads the station id, creates InfoHandler
 * and readies NaviManager and AMapNavi. Every onResume starts StationInfoLoader on a background
 * thread, and refreshStation binds the station field, wires the buttons and sets up the share
 * popup. calculateRoute asks AMapNavi for a driving route while a loading dialog shows, and the
 * route callbacks close it, opening NaviHudActivity on success. onDestroy stops and releases
 * NaviManager and destroys the AMapNavi instance.
 */
package com.zalnovex.gs.android.activity.gasstation;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.ShareAty;
import com.zalnovex.gs.android.view.gifview.GifView;
import com.zalnovex.gs.model.Station;
import com.zalnovex.gs.model.StationMark;
import com.zalnovex.gs.model.StationPrice;

import app.imageloader.ImageCarouselLoader;
import app.util.AppUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StationInfoActivity extends ShareAty implements AMapNaviListener {

	private String stationAddress;
	private String stationName;
	private String stationPromotion;
	private List<StationPrice> priceList;
	private ImageCarouselLoader logoLoader;
	private String logoPath = null;

	// 视图组件
	@ViewInject(R.id.tv_station_name)
	TextView nameText;
	@ViewInject(R.id.tv_address)
	private TextView addressText;
	@ViewInject(R.id.tb_call)
	private Button callButton;
	@ViewInject(R.id.iv_station_logo)
	private ImageView logoImage;
	@ViewInject(R.id.tr_promotion)
	private LinearLayout promotionLayout;
	@ViewInject(R.id.line_0)
	private View divider;
	@ViewInject(R.id.ratingBar)
	private RatingBar topRatingBar;
	@ViewInject(R.id.tv_rating_value)
	private TextView ratingValueText;
	@ViewInject(R.id.rb)
	private RatingBar ratingBar;
	@ViewInject(R.id.tv_condition_value)
	private TextView conditionText;
	@ViewInject(R.id.pb_environment)
	private ProgressBar conditionBar;
	@ViewInject(R.id.tv_attitude_value)
	private TextView attitudeText;
	@ViewInject(R.id.pb_attitude)
	private ProgressBar attitudeBar;
	@ViewInject(R.id.tv_quality_value)
	private TextView qualityText;
	@ViewInject(R.id.pb_quality)
	private ProgressBar qualityBar;
	@ViewInject(R.id.tv_discount_value)
	private TextView discountText;
	@ViewInject(R.id.pb_discount)
	private ProgressBar discountBar;
	@ViewInject(R.id.tb_order)
	private Button orderButton;
	@ViewInject(R.id.tr_distance)
	private TextView distanceText;
	@ViewInject(R.id.tr_order)
	private TextView orderCountText;
	@ViewInject(R.id.ll_prices)
	private ViewGroup priceContainer;
	@ViewInject(R.id.navi_btn_navi)
	private Button naviButton;
	@ViewInject(R.id.tableTitle)
	private Button routeButton;
	@ViewInject(R.id.tv_promotion)
	private TextView promotionText;

	@ViewInject(R.id.layoutloading)
	RelativeLayout loadingLayout;
	@ViewInject(R.id.gif1)
	GifView gifView;
	@ViewInject(R.id.table_title)
	TextView headerText;

	InfoHandler handler;
	
	Dialog loadingDialog;
	String stationId;
	Station station;
	
	// 中间变量
    private Dialog routeDialog;
    
	/**
	 * Value of the "turn" extra; 18 means the caller passed a plain station id instead of a
	 * serialized Station.
	 */
	int pageMode = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_station);
		ViewUtils.inject(this);
		gifView.setGifImage(R.drawable.loading);
		// 初始化参数
		try {
			pageMode = super.getIntent().getIntExtra("turn", 0);
		} catch (Exception e) {

		}
		if(pageMode == 18){
			stationId = super.getIntent().getStringExtra("stationId");
		}else{
			Bundle bundle = getIntent().getExtras();
			// Outside mode 18 the extras must carry a Station under "station", or this throws
			// NullPointerException; this local only supplies the id, and the station field is not
			// assigned in onCreate.
			Station station = (Station) bundle.getSerializable("station");
			//封装好的station ID
			stationId = station.getId();
		}
		handler = new InfoHandler(this);
		
		NaviManager naviManager = NaviManager.getInstance(this);
	    // init runs before NaviManager and then this activity are set as navigation listeners, and
	    // before start.
	    naviManager.init();
		
	    AMapNavi.getInstance(this).setAMapNaviListener(naviManager);
		AMapNavi.getInstance(this).setAMapNaviListener(this);
		NaviManager.getInstance(this).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
        //获取加油站详情
		loadStationFromServer();
	}

	/**
	 * Requires the station field to be set, since every binding step reads it; setupPopup is
	 * inherited from ShareAty.
	 */
	public void refreshStation() {
			bindStationData();
			// 绑定视图事件
			bindClickListeners();
			// 设置弹窗
			setupPopup(this, true, "", "", "");
	}

    //载入加油站详情
	public void loadStationFromServer() {
		Thread thread = new Thread(new StationInfoLoader(this));
		thread.start();
	}
    
	//绑定视图
	public void bindStationData() {
		// The loader is created here because loadLogo, at the end of this method, uses it.
		logoLoader = new ImageCarouselLoader();
		priceList = station.getPriceList();
		stationName = station.getName();
		stationAddress = station.getAddress();
		stationPromotion = station.getPromotion();
		// Stored in the distance field and treated as metres below.
		distance = computeDistance();
		
		nameText.setText(stationName);
		addressText.setText(stationAddress);
		orderCountText.setText("已加" + station.getOrderNumber() + "次");
		
		// From 1000 m up the distance is shown in km with one decimal, e.g. 1534.7 gives "1.5km";
		// below that it is truncated to whole metres, e.g. 850.9 gives "850m".
		if(distance / 1000 >= 1.0){
			System.out.println("" + (int)distance);
			DecimalFormat df = new DecimalFormat("###.0");
			distanceText.setText(df.format(distance / 1000) + "km");
		}else{
			distanceText.setText((int)distance + "m");
		}
		
		// A missing promotion may arrive as null, the literal text "null" or an empty string; all
		// three hide the row and its divider.
		if (stationPromotion == null || stationPromotion.equals("null") || stationPromotion.equals("")) {
			promotionLayout.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		} else {
			promotionText.setText(stationPromotion);
		}
		
		// Non-partner stations cannot take orders here: the order button is hidden and disabled
		// and the order count is hidden.
		if(!station.isPartner()) {
			orderButton.setVisibility(View.INVISIBLE);
			orderButton.setEnabled(false);
			//已加次数
			orderCountText.setVisibility(View.INVISIBLE);
		}
		renderPrices();
		bindRating();
		//加载logo
		loadLogo();
	}

	double distance = 0;
	private double computeDistance() {
		// Measures from the station to the coordinates stored in preferences under "lat" and
		// "lng", which default to "0.0"; calculateRoute takes its start point from GsApp.userInfo
		// instead.
		double distance = AppUtils.calculateDistance(
				station.getLocation().getLatitude(),
				station.getLocation().getLongitude(),
				Double.parseDouble(GsApp.getInstance().preferences.getString("lat", "0.0")),
				Double.parseDouble(GsApp.getInstance().preferences.getString("lng", "0.0")));
		return distance;
	}

	public void bindClickListeners() {
		
		callButton.setOnClickListener(new StationErrorClickListener(this));
		
		routeButton.setOnClickListener(new ShareClickListener(this));
		
		orderButton.setOnClickListener(new StationOrderClickListener(this));
		
		addressText.setOnClickListener(new TrafficClickListener(this));
		
		//导航
		naviButton.setOnClickListener(new StationLocationClickListener(this));
		
	}
    
    void calculateRoute(String destName, double destLat, double destLng) {
    	double fromLat = 0;
    	double fromLng = 0;
    	// If either coordinate is missing or unparseable the start ends as (0, 0): a failure on
    	// lat leaves both at their initial 0, and a failure on lng resets lat to 0.
    	try{
    		fromLat = Double.parseDouble(GsApp.getInstance().userInfo.get("lat").toString());
    		fromLng = Double.parseDouble(GsApp.getInstance().userInfo.get("lng").toString());
    	}catch(Exception e){
    		fromLat = 0;
    	}
    	
    	List<NaviLatLng> fromList = new ArrayList<NaviLatLng>();
    	fromList.add(new NaviLatLng(fromLat, fromLng));
    	
    	List<NaviLatLng> toList = new ArrayList<NaviLatLng>();
    	toList.add(new NaviLatLng(destLat, destLng));
    	
    	// The result arrives later in onCalculateRouteSuccess or onCalculateRouteFailure, and both
    	// dismiss the routeDialog created just below.
    	AMapNavi.getInstance(this).calculateDriveRoute(fromList, toList, null, AMapNavi.DrivingDefault);
    	routeDialog = AppUtils.createLoadingDialog(this, getResources().getString(R.string.text_route_calculation));
        routeDialog.show();
	}

	@Override
	public void finish(View view) {
		this.finish();
	}


	//显示各个油号的价格
	private void renderPrices() {
		// Cleared first so repeated refreshes from onResume do not stack duplicate rows.
		priceContainer.removeAllViews();
		if (priceList == null)
			return;
		for (int i = 0; i < priceList.size(); i++) {
			double defaultPrice = 0;
			double price = priceList.get(i).getPrice();
			double regulatedPrice = priceList.get(i).getRegulatedPrice();
			defaultPrice = priceList.get(i).getDefaultPrice();
			String oilName = priceList.get(i).getOilNumber();
			DecimalFormat df = new DecimalFormat("0.00");
			//更新日期
			long reportDate = priceList.get(i).getReportDate();
			String senderName = priceList.get(i).getReportName();
			if(senderName.equals(""))
				senderName = priceList.get(i).getReportMobile();
			String dateString = formatElapsed(reportDate);
			
			View priceView = LayoutInflater.from(this).inflate(R.layout.item_station_detail, null);
			InfoViews viewSet = new InfoViews(this);
			viewSet.oilNameView = (TextView) priceView.findViewById(R.id.text_view_02);
			viewSet.actualPriceView = (TextView) priceView.findViewById(R.id.text_view_04);
			viewSet.originalPriceView = (TextView) priceView.findViewById(R.id.text_view_03);
			viewSet.distanceView = (TextView) priceView.findViewById(R.id.text_view_1);
			viewSet.noteView = (TextView) priceView.findViewById(R.id.text_view_05);
			viewSet.oilNameView.setText(oilName);
			viewSet.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			
			// Partner rows show the regulated price struck through, or the default price when
			// regulated is 0, beside the sale price; e.g. price 6.8, regulated 0, default 7.2
			// shows ￥7.20 struck and ￥6.80.
			if (station.isPartner()) {
				if(regulatedPrice == 0){
					viewSet.originalPriceView.setText("￥" +df.format(defaultPrice));
				}else{
					viewSet.originalPriceView.setText("￥" + df.format(regulatedPrice));
				}
						
				viewSet.actualPriceView.setText("￥" + df.format(price));
			} else {
				// Non-partner rows hide the struck-through field and show the regulated price, or
				// the default price when regulated is 0.
				viewSet.originalPriceView.setVisibility(View.GONE);
				if(regulatedPrice == 0){
					viewSet.actualPriceView.setText("￥" + df.format(defaultPrice));
				}else{
					viewSet.actualPriceView.setText("￥" + df.format(regulatedPrice));
				}	
			}
			viewSet.distanceView.setVisibility(View.GONE);
			if (station.isPartner()) {
				viewSet.noteView.setText(getResources().getString(R.string.text_place_order));
			} else {
				viewSet.noteView.setText(dateString);
			}
			// Width 0 with weight 1 makes every added row take an equal share of the container
			// width.
			LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.FILL_PARENT, 1.0F);
			priceView.setLayoutParams(itemParams);
			
			// Rows without a usable price are skipped: partners need a non-zero sale price, others
			// a non-zero regulated or default price.
			if (station.isPartner()) {
				if (price != 0) {
					priceContainer.addView(priceView);
				}
			} else {
				if(regulatedPrice != 0 || defaultPrice != 0){
					priceContainer.addView(priceView);
				}
			}

		}
	}
	/**
	 * reportTime is epoch milliseconds. A value of 0 or less gives the not-elapsed text.
	 */
	public String formatElapsed(long reportTime) {
		
		SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    Date today = new Date();
	    String todayStr = dateFormat.format(today).toString();
	    String elapsedString = getResources().getString(R.string.text_elapsed);
	    if(reportTime > 0){
	    	try { 
        		Date reportDate = new Date(reportTime);
                // Now is formatted and parsed back to drop its milliseconds. The resulting diff is
                // in ms, and seconds below holds it in seconds.
                long diff = dateFormat.parse(todayStr).getTime() - reportDate.getTime();
                long seconds = diff / (1000); 
                // With seconds = 90061, day = 1 and hour = 3661 / 3600 = 1, and day wins, giving
                // "1" plus the day suffix; with 125 seconds, day and hour are 0 and minute is 2.
                long day = seconds / 24 / 3600;
                long hour = seconds % (24 * 3600) / 3600;
                long minute = seconds % 3600 / 60;
                long second = seconds % 60 / 60;
                if(day > 0){
                    elapsedString  = "" + day + getResources().getString(R.string.text_day);
                }else if(hour > 0){
                	elapsedString  = "" + hour + getResources().getString(R.string.text_hour);
                }else if(minute > 0){
                	elapsedString  = "" + minute + getResources().getString(R.string.text_minute);
                }else{
                	// Under a minute, or a report time in the future (negative seconds), still
                	// shows 0 minutes.
                	elapsedString  = "" + 0 + getResources().getString(R.string.text_minute);
                }
                
              } catch (ParseException e) { 
                  e.printStackTrace();
                  // A parse failure falls back to the same not-elapsed text used for non-positive
                  // times.
                  elapsedString = getResources().getString(R.string.text_has_not_elapsed);
              } 
	    }else{
	    	elapsedString = getResources().getString(R.string.text_has_not_elapsed);
	    }
        
        return elapsedString;
    }


	public void bindRating() {
		StationMark mark = station.getMark();
		// Without a mark every score shows 0 and the progress bars are left unchanged.
		if (mark == null) {
			topRatingBar.setRating(0);
			ratingBar.setRating(0);
			ratingValueText.setText("0.0");
			conditionText.setText("0.0");
			discountText.setText("0.0");
			qualityText.setText("0.0");
			attitudeText.setText("0.0");
		} else {
			double attitude = mark.getAttitude();
			double condition = mark.getCondition();
			double discount = mark.getDiscount();
			double quality = mark.getQuality();
			// The overall score is the plain mean of the four scores, e.g. attitude 4, condition
			// 5, discount 3 and quality 4 give 4.0.
			float average = (float) ((attitude + condition + discount + quality) / 4.0);
			topRatingBar.setRating(average);
			ratingBar.setRating(average);
			DecimalFormat df = new DecimalFormat("###.0");
			ratingValueText.setText(df.format(average));
			try{
				// Progress is the score times ten, truncated, so a score of 4.5 sets 45.
				conditionBar.setProgress((int)(condition*10));
				discountBar.setProgress((int)(discount*10));
				qualityBar.setProgress((int)(quality*10));
				attitudeBar.setProgress((int)(attitude*10));
			}catch(Exception e){
				e.printStackTrace();
			}
			
			conditionText.setText(df.format(condition));
			discountText.setText(df.format(discount));
			qualityText.setText(df.format(quality));
			attitudeText.setText(df.format(attitude));
		}
	}
    
	@Override
	public void onArriveDestination() {
		
	}

	@Override
	public void onArrivedWayPoint(int arg0) {
		
	}

	@Override
	public void onCalculateRouteFailure(int errorInfo) {
		// Both route callbacks need the routeDialog created in calculateRoute.
		routeDialog.dismiss();
		Toast.makeText(this, "路径规划出错", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCalculateRouteSuccess() {
		routeDialog.dismiss();
		Intent intent = new Intent(this, NaviHudActivity.class);
        // REORDER_TO_FRONT brings an existing NaviHudActivity forward instead of stacking another,
        // and the empty bundle still makes its getExtras non-null.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        startActivity(intent);
		
	}
    
	@Override
	public void onEndEmulatorNavi() {
		
	}
    
	@Override
	public void onGetNavigationText(int arg0, String arg1) {
		
	}

	@Override
	public void onGpsOpenStatus(boolean arg0) {
		
	}

	@Override
	public void onInitNaviFailure() {
		
	}

	@Override
	public void onInitNaviSuccess() {
		
	}

	@Override
	public void onLocationChange(AMapNaviLocation arg0) {
		
	}

	@Override
	public void onNaviInfoUpdated(AMapNaviInfo arg0) {
		
	}

	@Override
	public void onReCalculateRouteForTrafficJam() {
		
	}

	@Override
	public void onReCalculateRouteForYaw() {
		
	}

	@Override
	public void onStartNavi(int arg0) {
		
	}

	@Override
	public void onTrafficStatusUpdate() {
		
	}

	public void loadLogo() {
		logoPath = station.getLogo();
		// With no logo name the default drawable is shown; otherwise the image is fetched from the
		// server's /file/ path, with the same drawable as placeholder.
		if (logoPath == null) {
			logoImage.setImageResource(R.drawable.station_default);
		} else {
			String url = AppConfig.getServerUrl() + "/file/" + logoPath;
			logoLoader.load(this, logoImage, url,
					R.drawable.station_default);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// NaviManager is stopped and released before the AMapNavi instance is destroyed.
		NaviManager.getInstance(this).stop();
		NaviManager.getInstance(this).release();
		AMapNavi.getInstance(this).destroy();
	}

}
