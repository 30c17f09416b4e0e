/*
 * Shows a paged, pull-to-refresh list of nearby gas stations, filtered by fuel grade and ordered
 * by a chosen sort, with a keyword search mode. onCreate builds the views, binds listeners,
 * applies the default sort and the saved fuel grade, then loads. Each grade or sort change clears
 * the list and resets pageIndex to 0 without loading by itself. Loading runs StationListLoader on
 * a background thread. The chosen grade is shared through preferences, GsApp.userInfo and the
 * static StationListAdapter.oilType.
 */
package com.zalnovex.gs.android.activity.gasstation;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.AppUtils;
import util.StringUtils2;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.pay.CommitOrderActivity;
import com.zalnovex.gs.android.view.gifview.GifView;
import com.zalnovex.gs.android.view.hohoxlistview.XListView;
import com.zalnovex.gs.model.Station;

import java.util.ArrayList;
import java.util.List;

public class NearStationListActivity extends Activity {
	
    /**
     * Zero-based page counter; every sort and grade change resets it to 0.
     */
    int pageIndex = 0;
    /**
     * Guards against starting a second search load while one is already running.
     */
    boolean loading = false;
    /**
     * Sort code set by the sortBy methods: "1" to "4", matching the sortOptions index plus one,
     * e.g. 价格最低 at index 2 gives "3".
     */
    String sortParam = null;
    String oilGrade = null;
    int turnType = 0;
    /**
     * Grade labels for the grade popup; each label's index is the StationListAdapter.oilType value
     * its select method sets, e.g. "95#" at index 2.
     */
    private static final String[] oilTypes = { "0#", "92#", "95#", "98#" };
    private static final String[] sortOptions = {"智能排序", "离我最近", "价格最低", "评价最好"};
    
    //位置
	String pendingLat = "0";
	String pendingLng = "0";
	
	//视图组件
    LinearLayout loadingLayout;
    GifView loadingGif;
    TextView titleText;
    TextView locationText;
    String locationName;
    XListView stationList;
    List<Station> stations;
    StationListAdapter stationAdapter;
    NearStationListHandler handler;
    private Button oilButton;
    private Button sortButton;
    private LayoutInflater inflater;
    private LayoutInflater popupInflater;
    private View oilPopupView;
    private View sortPopupView;
    PopupWindow oilPopup;
    PopupWindow sortPopup;
    private ArrayAdapter<String> oilAdapter;
    private ArrayAdapter<String> sortAdapter;
    private ListView oilListView;
    private ListView sortListView;
    Button searchButton;
    EditText searchEditText;
    private TextView searchHintText;
    Button cancelButton;
    ImageView locationIcon;
    private LinearLayout emptyLayout;
    private Button mapButton; 
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_station_list);
		
		try{
			// If reading the extras fails, turnType stays 0 and key stays null, which takes the
			// normal, non-search path below.
			turnType = super.getIntent().getIntExtra("turn", 0);
			key = super.getIntent().getStringExtra("key");
		}catch(Exception e){
			
		}
		
		// initViews must run first because bindListeners and the selection methods use the views
		// and popups it creates.
		initViews();
		bindListeners();
		// Sets sortParam to "1" and clears the list before the first load.
		sortByIntelligent();
		restoreOilSelection();
		// turnType 33 opens in search mode: the search box replaces the hint and cancel controls,
		// and pull-to-refresh and load-more are turned off.
		if(turnType == 33){
	    	//点击搜索
	        searchHintText.setVisibility(View.GONE);
	        cancelButton.setVisibility(View.GONE);
	        searchButton.setVisibility(View.VISIBLE);
	        searchEditText.setVisibility(View.VISIBLE);
	        loadingLayout.setVisibility(View.GONE);
	        stationList.setPullRefreshEnable(false);
	        stationList.setPullLoadEnable(false);
	        // A load starts here only when a key was passed; with no key the list stays empty
	        // until the user searches.
	        if(StringUtils2.isNotEmpty(key)){
	        	searchEditText.setText(key);
	        	if (loading) {
	    		    return;
	    		}
	    		loading = true;
	    		loadingLayout.setVisibility(View.VISIBLE);
	    		stations.clear();
	    		loadStations();
	        }    
	    }else{
	    	loadStations();
	    }
		searchEditText.setOnKeyListener(new SearchKeyListener(this));
	}
	
	@SuppressWarnings("unchecked")
	public <T extends View> T findTypedView(int id) {
		return (T) super.findViewById(id);
	}

	public void initViews() {
		loadingLayout = (LinearLayout)findViewById(R.id.layoutloading);
		loadingGif = (GifView) findViewById(R.id.gif1);
		loadingGif.setGifImage(R.drawable.loading);
		
		titleText = (TextView)findViewById(R.id.table_title);
		
		locationText = findTypedView(R.id.tv_current_location);
		// Shows the last saved location name, or the relocation prompt text when none is stored.
		locationName = GsApp.getInstance().preferences.getString("myLocation", getResources().getString(R.string.text_relocation));
		locationText.setText(locationName);
		
		stations = new ArrayList<Station>();
		stationList = findTypedView(R.id.stationList);
		stationAdapter = new StationListAdapter(this,stations);
		stationList.setAdapter(stationAdapter);
		handler = new NearStationListHandler(this);
		
		oilButton = findTypedView(R.id.tv_oil_button);
		sortButton = findTypedView(R.id.tv_sort_button);
		
		inflater = LayoutInflater.from(NearStationListActivity.this);
		popupInflater = LayoutInflater.from(NearStationListActivity.this);
		oilPopupView = inflater.inflate(R.layout.order_spinneritem, null);
		sortPopupView = inflater.inflate(R.layout.order_type, null);
		// Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, so each popup spans the screen
		// width and fits its list.
		oilPopup = new PopupWindow(oilPopupView, -1, -2, false);
		sortPopup = new PopupWindow(sortPopupView, -1, -2, false);
		
		// A background drawable is set so that, with outside touches enabled below, tapping
		// outside a popup dismisses it.
		oilPopup.setBackgroundDrawable(new BitmapDrawable());
		sortPopup.setBackgroundDrawable(new BitmapDrawable());
		
		oilPopup.setAnimationStyle(R.style.pop_animation_up);
		sortPopup.setAnimationStyle(R.style.pop_animation_up);
		
        sortPopup.setOutsideTouchable(true);    
        oilPopup.setOutsideTouchable(true);
        sortPopup.setFocusable(true);
        oilPopup.setFocusable(true);	
		
		oilAdapter = new ArrayAdapter<String>(inflater.getContext(), R.layout.order_type_item, oilTypes);
		sortAdapter = new ArrayAdapter<String>(popupInflater.getContext(), R.layout.order_sort_item, sortOptions);
		
		oilListView = (ListView)oilPopupView.findViewById(R.id.group_listview);
		sortListView = (ListView)sortPopupView.findViewById(R.id.sort_listview);
		oilListView.setAdapter(oilAdapter);
		sortListView.setAdapter(sortAdapter);

		oilPopup.setOnDismissListener(new OilPopupDismissListener(this));
		sortPopup.setOnDismissListener(new SortPopupDismissListener(this));
		
		//搜索
		searchButton = (Button)findViewById(R.id.layout_button);
		searchEditText = (EditText)findViewById(R.id.edittext);
		searchHintText = (TextView)findViewById(R.id.tv_cancel);
		cancelButton = (Button)findViewById(R.id.btn_cancel);
		locationIcon = (ImageView)findViewById(R.id.list_location);
		
		emptyLayout = findTypedView(R.id.empty);
        mapButton = findTypedView(R.id.tv_show_map);
	}
	
	public void finish(View view) {
		this.finish();
	}
	
	public void loadStations(){
		// Without a network connection only the empty-state layout is shown and no loader thread
		// starts; with one, the empty layout is hidden before loading.
		if (!AppUtils.isNetworkConnected(this)) {
			emptyLayout.setVisibility(View.VISIBLE);
		}else{
			emptyLayout.setVisibility(View.GONE);
			Thread loadThread = new Thread(new StationListLoader(this));
			loadThread.start();
		}
	}
	
	public void bindListeners(){
        stationList.setPullLoadEnable(true);
        stationList.setPullRefreshEnable(true);
		stationList.setXListViewListener(new StationListRefreshListener(this));
		oilButton.setOnClickListener(new OilButtonClickListener(this));
		sortButton.setOnClickListener(new SortButtonClickListener(this));
		oilListView.setOnItemClickListener(new OilItemClickListener(this));
		sortListView.setOnItemClickListener(new SortItemClickListener(this));
		//取消搜索
		findTypedView(R.id.tv_cancel).setOnClickListener(new CancelSearchClickListener(this));
		searchButton.setOnClickListener(new SearchClickListener(this));
		locationIcon.setOnClickListener(new LocationClickListener(this));
		mapButton.setOnClickListener(new ShowMapClickListener(this));
	}
	
	//Navigation  前往支付
	public void GotoPay(View v) {
		Intent intent = new Intent(this.getApplicationContext(),
				CommitOrderActivity.class);
		// The clicked view's tag must hold a Station, which is passed to CommitOrderActivity under
		// the "station" extra.
		intent.putExtra("station", (Station) v.getTag());
		startActivity(intent);
	}
	
	//到地图
	public void toMap(View v){
		startActivity(new Intent(this.getApplicationContext(), StationMapActivity.class));
	}
	
	//选择 92
	public void selectOil92(){
		// Stores the grade in preferences and GsApp.userInfo, sets the adapter's grade index, and
		// clears the list and page so the next load starts over; the other three grade methods
		// follow the same steps.
		SharedPreferences.Editor sp = GsApp.getInstance().preferences.edit();
		sp.putString("oil", "92#");
		sp.commit();
		GsApp.getInstance().userInfo.put("oil", "92#");
		oilButton.setText("油号92# ∨");
		stations.clear();
		StationListAdapter.oilType = 1;
		oilGrade = "92#";
		pageIndex = 0;
		oilPopup.dismiss();
	}
	
	//选择 0
	public void selectOil0(){
		oilButton.setText("油号0# ∨");
		SharedPreferences.Editor sp = GsApp.getInstance().preferences.edit();
		sp.putString("oil", "0#");
		sp.commit();
		GsApp.getInstance().userInfo.put("oil", "0#");
		stations.clear();
		oilGrade = "0#";
		StationListAdapter.oilType = 0;
		pageIndex = 0;
		oilPopup.dismiss();
	}
	
	//选择 95
	public void selectOil95(){
		SharedPreferences.Editor sp = GsApp.getInstance().preferences.edit();
		sp.putString("oil", "95#");
		sp.commit();
		GsApp.getInstance().userInfo.put("oil", "95#");
		oilButton.setText("油号95# ∨");
		stations.clear();
		StationListAdapter.oilType = 2;
		// Of the four grade methods only this one notifies the adapter after clearing, so the
		// empty list is redrawn at once.
		stationAdapter.notifyDataSetChanged();
		oilGrade = "95#";
		pageIndex = 0;
		oilPopup.dismiss();
	}
	
	//选择 98
	public void selectOil98(){
		SharedPreferences.Editor sp = GsApp.getInstance().preferences.edit();
		sp.putString("oil", "98#");
		sp.commit();
		GsApp.getInstance().userInfo.put("oil", "98#");
		oilButton.setText("油号98# ∨");
		stations.clear();
		StationListAdapter.oilType = 3;
		oilGrade = "98#";
		pageIndex = 0;
		oilPopup.dismiss();
	}
	
	public void restoreOilSelection(){
		// Reads the saved grade, defaulting to "95#" when none is stored, and maps it to its
		// index; an unknown value leaves the previous static oilType in place.
		String savedOil = GsApp.getInstance().preferences.getString("oil", "95#");
		if (savedOil.equals("0#")) {
			StationListAdapter.oilType = 0;
		}
		if (savedOil.equals("92#")) {
			StationListAdapter.oilType = 1;
		}
		if (savedOil.equals("95#")) {
			StationListAdapter.oilType = 2;
		}
		if (savedOil.equals("98#")) {
			StationListAdapter.oilType = 3;
		}
		// 恢复上次选择的油号
		int oilType = StationListAdapter.oilType;
		// Re-applies the grade through its select method so the button label, oilGrade and stored
		// value all agree, e.g. a saved "0#" runs selectOil0.
		switch (oilType) {
		case 0:
			selectOil0();
			break;
		case 1:
			selectOil92();
			break;
		case 2:
			selectOil95();
			break;
		case 3:
			selectOil98();
			break;
		default:
			break;
		}
	}

	/**
	 * Each sort method sets its code, relabels the button, clears the list, resets the page and
	 * closes the popup, without starting a load.
	 */
	public void sortByDistance(){
		sortButton.setText("离我最近∨");
		sortParam = String.valueOf(2);
		stations.clear();
		pageIndex = 0;
		sortPopup.dismiss();
	}

	public void sortByRating(){
		sortButton.setText("评价最好∨");
		sortParam = String.valueOf(4);
		stations.clear();
		pageIndex = 0;
		sortPopup.dismiss();
	}
	
	public void sortByPrice(){
		sortButton.setText("价格最低∨");
		sortParam = String.valueOf(3);
		stations.clear();
		pageIndex = 0;
		sortPopup.dismiss();
	}
	
	public void sortByIntelligent(){
		sortButton.setText("智能排序∨");
		sortParam = String.valueOf(1);
		stations.clear();
		pageIndex = 0;
		sortPopup.dismiss();
	}
	
	/**
	 * Sets the alpha of the whole window, from 1.0 for fully opaque down to lower values that dim
	 * the activity.
	 */
	public void setWindowAlpha(float alpha) { 
	    WindowManager.LayoutParams lp = getWindow().getAttributes(); 
	    lp.alpha = alpha; 
	    getWindow().setAttributes(lp); 
    } 
   /**
    * Search keyword read from the "key" extra in onCreate and placed in the search box in search
    * mode.
    */
   String key;
}
