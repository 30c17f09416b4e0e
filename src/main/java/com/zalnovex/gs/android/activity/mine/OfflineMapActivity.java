/*
 * Lists the map SDK's offline cities and the cities being downloaded, in separate ListViews
 * switched by two tab buttons that share one OfflineMapTabListener. Each city is wrapped in an
 * OfflineCityHolder with an upper-case pinyin initial or "#" and sorted by CityNameComparator. The
 * side bar jumps by letter, and the search box filters the city adapter in place. cities must be
 * set before showCityList runs, because this class never assigns it. The manager is paused and
 * stopped with the activity's lifecycle.
 */
package com.zalnovex.gs.android.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapManager.OfflineMapDownloadListener;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.view.sidebar.SideBar;

import app.offlinemap.OfflineCityHolder;
import app.util.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OfflineMapActivity extends Activity implements OfflineMapDownloadListener {
	
	List<OfflineMapCity> cities;
	private List<OfflineMapCity> downloadCities;
	private List<OfflineCityHolder> downloadItems;
	private PinyinHelper pinyinHelper;
	private CityNameComparator cityComparator;
	private EditText searchInput;
	
	LinearLayout downloadPanel;
	ListView cityList;
	ListView searchResultList;
	ListView downloadList;
	private SideBar sideBar;
	
	Button cityTab;
	Button downloadTab;
	OfflineMapManager offlineMapManager = null;
	/**
	 * showCityList replaces this with a new list each time. filterCities with an empty keyword
	 * hands this same list back to the adapter.
	 */
	List<OfflineCityHolder> cityItems = new ArrayList<OfflineCityHolder>();
	/**
	 * Restored by showCityList only when it is non-zero.
	 */
	int scrollPosition = 0;
	
	Handler handler = new OfflineMapHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_offline_map);
		initViews();
	}
		
	private void initViews(){	
		String title = getResources().getString(R.string.title_offline_map).trim();
		TextView titleTv = findView(R.id.title_text_view);
		titleTv.setText(title);
		
		offlineMapManager = new OfflineMapManager(this,this);
		
		downloadPanel = findView(R.id.download_panel);
		cityList = findView(R.id.myListView);
		searchResultList = findView(R.id.filterListView);
		downloadList = findView(R.id.downloadListView);
		cityTab = findView(R.id.button_collection);
		downloadTab = findView(R.id.download_list);
		
		cityTab.setOnClickListener(clickListener);
		downloadTab.setOnClickListener(clickListener);
		
		pinyinHelper = PinyinHelper.getInstance();
		cityComparator = new CityNameComparator(this);
		
		sideBar = findView(R.id.sidrbar);
		TextView dialog = findView(R.id.dialog);
		sideBar.setTextView(dialog);
		sideBar.setOnTouchingLetterChangedListener(new SidebarSectionListener(this));
		
		searchInput = findView(R.id.filter_edit);
		searchInput.addTextChangedListener(new OfflineMapSearchWatcher(this));
		// Queues message 2 for OfflineMapHandler 2000 ms later, after the views and the manager
		// above exist.
		handler.sendEmptyMessageDelayed(2,2000);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The manager is paused here and stopped in both onStop and onDestroy, so a normal close
		// calls stop twice.
		offlineMapManager.pause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		offlineMapManager.stop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		offlineMapManager.stop();
	}
	
	public void finish(View v) {
		finish();
	}
	
	public <T extends View> T findView(int id){
		return (T) super.findViewById(id);
	}
	
	@Override
	public void onDownload(int status, int completeCode, String downName) {
		switch (status) {
		default:
			// The download list, while shown, follows each step of the progress.
			if (downloadList.getVisibility() == View.VISIBLE) {
				showDownloadList();
			}
			break;
		}
	}
	
	/**
	 * Rebuilds the holders from cities and sets a new adapter on every call. A new adapter starts
	 * at the top, so only a non-zero scrollPosition needs setSelection.
	 */
	final void showCityList(){
		cityItems = toCityItems(cities);
		Collections.sort(cityItems, cityComparator);
		cityList.setAdapter(new OfflineCityAdapter(this, cityItems,false));
		sideBar.setVisibility(View.VISIBLE);
		if(scrollPosition != 0){
			cityList.setSelection(scrollPosition );
		}
	}

	/**
	 * Pinyin "beijing" gives the sort letter "B". A first character that is not a letter gives
	 * "#". An empty pinyin makes substring throw and a null pinyin raises an NPE; both are caught
	 * and also give "#".
	 */
	private List<OfflineCityHolder> toCityItems(List<OfflineMapCity> offlineMapCities){
		List<OfflineCityHolder> items = new ArrayList<OfflineCityHolder>();
		for(int i=0;i<offlineMapCities.size();i++){
			OfflineCityHolder item = new OfflineCityHolder();
			item.setCity(offlineMapCities.get(i));
			String pinyin = pinyinHelper.toPinyin(item.getCity().getCity());
			
			try {
				String sortString = pinyin.substring(0, 1).toUpperCase();
				if(sortString.matches("[A-Z]")){
					item.setSortLetter(sortString.toUpperCase());
				}else{
					item.setSortLetter("#");
				}
			} catch (Exception e) {
				item.setSortLetter("#");
			}
			items.add(item);
		}
		return items;
	}
	
	/**
	 * A city matches when its pinyin search key contains the lower-cased keyword, or its name
	 * contains the keyword as typed. The matches are then sorted again. The existing adapter
	 * receives the result, so showCityList must have set one first.
	 */
	void filterCities(String keyword){
		List<OfflineCityHolder> items = new ArrayList<OfflineCityHolder>();
		
		if (!TextUtils.isEmpty(keyword)) {
			items.clear();
	            for (OfflineCityHolder c : cityItems) {
	            	String cityName = c.getCity().getCity();
	            	if(pinyinHelper.toSearchKey(cityName).contains(keyword.toString().toLowerCase())){
	            		items.add(c);
	            	}else if (cityName.contains(keyword)) {
	            		items.add(c);
	            	}else if(cityName.equals(keyword)){
	            		items.add(c);
	            	}
	            }
	            Collections.sort(items, cityComparator);
	        } else {
	        	items = cityItems;
	        }
		OfflineCityAdapter adapter = (OfflineCityAdapter) cityList.getAdapter();
		adapter.setCities(items);
	}
	
	View.OnClickListener clickListener = new OfflineMapTabListener(this);
	
	/**
	 * Reads the manager's download list fresh on each call, so every onDownload step shows current
	 * progress. The adapter gets true here, where showCityList passes false.
	 */
	final void showDownloadList(){
		downloadCities = offlineMapManager.getDownloadOfflineMapCityList();
		downloadItems = toCityItems(downloadCities);
		Collections.sort(downloadItems, cityComparator);
		downloadList.setAdapter(new OfflineCityAdapter(this, downloadItems,true));
		downloadList.setVisibility(View.VISIBLE);
		downloadTab.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.image_list_tab_collection_on),null, null,getResources().getDrawable(R.drawable.image_list_tab_down_list_on));
	}
	
}
