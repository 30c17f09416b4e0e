/*
 * Searches stations by keyword and pages through the results. A search click clears the list,
 * resets the page and starts StationsQueryTask. Reaching the end of the list raises the page and
 * queries again, and the loading flag stops queries from overlapping. The handler's 768 message
 * then stops the list's spinners, turns load-more on or off from hasMore and redraws the shared
 * station list.
 */
package com.zalnovex.gs.android.activity.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.gasstation.StationAdapter;
import com.zalnovex.gs.android.activity.gasstation.StationMapActivity;
import com.zalnovex.gs.android.view.hohoxlistview.XListViewListener;
import com.zalnovex.gs.android.view.hohoxlistview.XListView;
import com.zalnovex.gs.model.Station;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import util.StringUtils2;

/**
 * 加油站/地址搜索
 * 
 */
public class SearchActivity extends Activity implements View.OnClickListener,
		XListViewListener {

	EditText keywordInput;

	XListView resultList;
	List<Station> stations;
	StationAdapter adapter;

	double latitude;
	double longitude;

	/**
	 * Pages count from zero: a fresh search asks for page 0 and the first load-more asks for page
	 * 1.
	 */
	int page = 0;
	/**
	 * The keyword is set only when a search runs, so the map button uses the last searched
	 * keyword, not unsubmitted text in the box.
	 */
	String keyword;
	boolean loading = false;
	boolean hasMore = true;
	Dialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		initViews();
	}

	private void initViews() {
		// 初始化组件
		stations = new ArrayList<Station>();
		loadLocation();
		// 设置结果列表
		resultList = findView(R.id.list_result);
		resultList.setXListViewListener(this);
		// Pull-to-refresh is off, which leaves onRefresh as a no-op; only load-more paging is
		// used.
		resultList.setPullRefreshEnable(false);
		adapter = new StationAdapter(this, stations);
		resultList.setAdapter(adapter);
		// 设置组件监听事件
		keywordInput = findView(R.id.et_keyword);
		findView(R.id.btn_map).setOnClickListener(this);
		findView(R.id.btn_search).setOnClickListener(this);
		keywordInput.setOnKeyListener(new SearchKeyListener(this));
		resultList.setOnItemClickListener(new SearchItemClickListener(this));
	}

	/**
	 * 获取位置
	 */
	private void loadLocation() {
		try {
			latitude = Double.parseDouble(GsApp.getInstance().userInfo.get("lat").toString());
			longitude = Double.parseDouble(GsApp.getInstance().userInfo.get("lng").toString());
		} catch (Exception e) {
			latitude = 0.0;
			longitude = 0.0;
		}
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int id) {
		// The cast is unchecked, so a wrong view type surfaces as a ClassCastException at the
		// caller's assignment.
		return (T) findViewById(id);
	}

	public void finish(View view) {
		finish();
	}

	@Override
	public void onRefresh() {
		return;
	}

	@Override
	public void onLoadMore() {
		if (!loading) {
			// hasMore is cleared before the query runs; the 768 message reads it to decide whether
			// load-more stays enabled.
			hasMore = false;
			page++;
			new StationsQueryTask(this, this).execute();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_search:
			if (!loading) {
				// 加载提交任务
				keyword = keywordInput.getText().toString();
				if (StringUtils2.isNotEmpty(keyword)) {
					// Old results are emptied and redrawn at once, before the new query returns;
					// page 0 and hasMore true restart paging from the start.
					stations.clear();
					adapter.notifyDataSetChanged();
					page = 0;
					hasMore = true;
					new StationsQueryTask(this, this).execute();
				}
			}
			break;
		case R.id.btn_map:
			// Example: after searching "airport" and then editing the box without searching again,
			// the map still opens for "airport". Before any search, the toast shows instead.
			if (StringUtils2.isEmpty(keyword)) {
				AppUtils.showToast(this, R.string.toast_keyword_is_empty);
			} else {
				Intent intent = new Intent(this, StationMapActivity.class);
				intent.putExtra("key", keyword);
				startActivity(intent);
			}
			break;
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 768:
				resultList.stopLoadMore();
				resultList.stopRefresh();
				resultList.setPullLoadEnable(hasMore);
				adapter.notifyDataSetChanged();
				break;
			}
		};
	};
}
