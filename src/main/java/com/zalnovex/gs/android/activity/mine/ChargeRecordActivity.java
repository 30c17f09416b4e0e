/*
 * Shows balance records in a paging XListView. onRefresh restarts at page 0 with an emptied list,
 * and onLoadMore moves to the next page. Each starts a ChargeRecordLoadTask only while loading is
 * false and sets loading to true first, so a pull made while a load is pending is ignored. The
 * balances list is shared with the adapter, and the task receives this activity.
 */
package com.zalnovex.gs.android.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.view.hohoxlistview.XListView;
import com.zalnovex.gs.android.view.hohoxlistview.XListViewListener;
import com.zalnovex.gs.model.BalanceInfo;
import com.zalnovex.gs.model.Member;

import java.util.ArrayList;
import java.util.List;

public class ChargeRecordActivity extends Activity implements XListViewListener {
	XListView listView;
	List<BalanceInfo> balances;
	ChargeRecordAdapter adapter;
	private Member member;
	/**
	 * Zero-based page index. onLoadMore increments it before the task runs, so the first extra
	 * load asks for page 1.
	 */
	int page = 0;
	boolean loading = false;
	Handler handler = new ChargeRecordHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_charge_record);
		initViews();
	}

	public void initViews() {
		TextView titleView = findViewByIdTyped(R.id.txtMiddleTitle);
		titleView.setText(getResources().getString(R.string.mine_record_balance));

		listView = findViewByIdTyped(R.id.mine_balance_list_l);
		balances = new ArrayList<BalanceInfo>();
		adapter = new ChargeRecordAdapter(this, balances);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
	}
	
	@Override
	public void onRefresh() {
		if (!loading) {
			page = 0;
			loading = true;
			// Cleared and redrawn before the task starts, so old rows disappear at once instead of
			// mixing with the fresh page.
			balances.clear();
			adapter.notifyDataSetChanged();
			new ChargeRecordLoadTask(this, this).execute();
		}
	}

	@Override
	public void onLoadMore() {
		if (!loading) {
			page ++;
			loading = true;
			new ChargeRecordLoadTask(this, this).execute();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// member is reread on every resume, and every resume loads the records again from page 0.
		member = (Member) GsApp.getInstance().userInfo.get("member");
		onRefresh();
	}

	/**
	 * Unchecked cast: a wrong type argument fails with ClassCastException where the result is
	 * assigned, not inside this method.
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T findViewByIdTyped(int id) {
		return (T) findViewById(id);
	}

	public void finish(View view) {
		finish();
	}
}
