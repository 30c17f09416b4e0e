/*
 * Lists the member's points transactions under two tabs. initViews builds the handler, list,
 * adapter and tab buttons, and then onCreate loads type "1". Each load shows the GIF loading
 * overlay and runs PointsDetailLoader on a new thread, which reports through pointsHandler. Pull
 * refresh and load-more are turned off, and the XListViewListener callbacks do nothing.
 */
package com.zalnovex.gs.android.activity.mine.points;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.view.gifview.GifView;
import com.zalnovex.gs.android.view.hohoxlistview.XListView;
import com.zalnovex.gs.android.view.hohoxlistview.XListViewListener;
import com.zalnovex.gs.model.PointsTransaction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的-积分明细
 */
public class MyPointsDetailActivity extends Activity implements
		XListViewListener {


	Button firstButton;
	Button secondButton;
	Drawable selectedDrawable;
	PointsTransactionAdapter adapter;
	List<PointsTransaction> transactions;
	PointsDetailHandler pointsHandler;
	LinearLayout loadingLayout;
	GifView loadingView;
	// 默认显示第一页
	int page = 1;
	String pointsUnit = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_points_detail);
		initViews();		
		// initViews must run first, because loadTransactions uses loadingView and loadingLayout.
		loadTransactions("1");
	}

	/**
	 * Field initializers run during construction, before onCreate, so this listener already exists
	 * when initViews attaches it to both tabs, even though it is declared below onCreate.
	 */
	View.OnClickListener tabClickListener = new DetailTabClickListener(this);

	private XListView listView;

	@SuppressWarnings("unchecked")
	public void initViews() {
		pointsUnit = getString(R.string.points_unit);
		loadingLayout = findView(R.id.loading_layout);
		loadingView = findView(R.id.gifview);
		loadingView.setGifImage(R.drawable.loading_gif);
		pointsHandler = new PointsDetailHandler(this);
		transactions = new ArrayList<PointsTransaction>();
		listView = findView(R.id.points_detail_list);
		firstButton = findView(R.id.my_first_btn);
		secondButton = findView(R.id.my_second_btn);
		selectedDrawable = this.getResources().getDrawable(
				R.drawable.bj_selected_bg);
		
		firstButton.setOnClickListener(tabClickListener);
		secondButton.setOnClickListener(tabClickListener);
		adapter = new PointsTransactionAdapter(this);
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
	}

	public <T extends View> T findView(int id) {
		return (T) findViewById(id);
	}

	public void finish(View v) {
		finish();
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	@SuppressLint("SimpleDateFormat") 
	public String formatDate(long time) {
		SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
		return formater.format(new Date(time));
	}

	void loadTransactions(String type) {
		// The overlay is shown before the worker starts, so it stays visible for the whole load.
		loadingView.play();
		loadingLayout.setVisibility(View.VISIBLE);
		new Thread(new PointsDetailLoader(this, type)).start();
	}

}
