/*
 * Shows the user's invoice issue records page by page in an XListView, filtered to issued or
 * unissued by two toggle buttons. records is the same list the RecordAdapter was built with, so
 * clearing it and calling notifyDataSetChanged empties the screen at once. RecordLoader threads
 * start on create when logged in, on pull-to-refresh, on load-more and on a filter switch. Results
 * come back through HistoryHandler.
 */
package com.zalnovex.gs.android.activity.mine.invoice;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.ZalnovexAty;
import com.zalnovex.gs.android.view.gifview.GifView;
import com.zalnovex.gs.android.view.hohoxlistview.XListView;
import com.zalnovex.gs.android.view.hohoxlistview.XListViewListener;
import com.zalnovex.gs.model.InvoiceRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票开具历史
 */
public class IssueHistoryAty extends ZalnovexAty implements View.OnClickListener, XListViewListener{
	//标题
	@ViewInject(R.id.titleView)
	private TextView titleView;
	@ResInject(id = R.string.invoice_history_title, type = ResType.String)
	private String titleText;
	//列表
	@ViewInject(R.id.record_list)
	XListView recordList;
	
	@ViewInject(R.id.loading_gif)
	GifView loadingGif;
	@ViewInject(R.id.container)
	LinearLayout container;
	@ViewInject(R.id.tip_view)
	TextView tipView;
	

	
	@ResInject(id = R.string.public_nodata, type = ResType.String)
	String noticeText;
	@ResInject(id = R.string.invoice_empty_record, type = ResType.String)
	String emptyText;
	
	RecordAdapter adapter;
	
	@ViewInject(R.id.unissued_button)
	private Button unissuedButton;
	@ViewInject(R.id.issued_button)
	private Button issuedButton;
	@ResInject(id = R.drawable.check_mark_small, type = ResType.Drawable)
	private Drawable checkedDrawable;
	
	/**
	 * false means the unissued filter is selected; only onClick changes it.
	 */
	boolean filterIssued = false;
	//pageIndex 表示页数
	int pageIndex = 0;
	/**
	 * Bumped each time the records are cleared; the handler drops what a load started before that sends.
	 */
	int generation = 0;
	List<InvoiceRecord> records = new ArrayList<InvoiceRecord>();
	Handler handler = new HistoryHandler(this); 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invoice_history);
		
		ViewUtils.inject(this);
		
		titleView.setText(titleText);

		unissuedButton.setOnClickListener(this);
		issuedButton.setOnClickListener(this);
		
		
		adapter= new RecordAdapter(this, records);
		recordList.setAdapter(adapter);
	
		recordList.setOnItemClickListener(new HistoryItemClickListener(this));
		recordList.setXListViewListener(this);
		
		loadingGif.setGifImage(R.drawable.loading);
		
		// When not logged in, nothing loads and the list stays empty.
		if (GsApp.getInstance().isLoggedIn()) {
			loadRecords();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void loadRecords() {
		new Thread(new RecordLoader(this)).start();
	}

	@Override
	public void onRefresh() {
		// Clearing, bumping generation and resetting pageIndex all happen before loadRecords, so
		// the new load starts from page 0 on an empty list.
		records.clear();
		generation++;
		adapter.notifyDataSetChanged();
		pageIndex = 0;
		loadRecords();
	}

	@Override
	public void onLoadMore() {
		// No clear and no generation bump: the loaded records stay, and the new load starts with
		// the next page number.
		pageIndex++;
		loadRecords();
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.unissued_button:
			// Acts only on a real switch; tapping the filter that is already selected neither
			// redraws nor reloads.
			if (filterIssued) {
				issuedButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
						null, null);
				// The check mark sits in the bottom drawable slot (the fourth argument) and is
				// removed from the other button.
				unissuedButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
						null, checkedDrawable);
				filterIssued = false;
				// Same reset steps as onRefresh, so the list restarts at page 0 for the new
				// filter.
				records.clear();
				generation++;
				adapter.notifyDataSetChanged();
				pageIndex = 0;
				loadRecords();
			}			
			break;
		case R.id.issued_button:
			if (!filterIssued) {
				issuedButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
						null, checkedDrawable);
				unissuedButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
						null, null);
				filterIssued = true;
				records.clear();
				generation++;
				adapter.notifyDataSetChanged();
				pageIndex = 0;
				loadRecords();
			}
			break;

		default:
			break;
		}
	}

}
