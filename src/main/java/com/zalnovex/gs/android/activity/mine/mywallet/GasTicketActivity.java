/*
 * Lists type 2 coupons page by page, filtered by an all, used or expired tab. Tab clicks,
 * pull-to-refresh and load-more each start a GasTicketLoadTask that reads page and queryParams
 * from here and posts results to GasTicketHandler, which appends them to items and redraws the
 * list. The generation counter ties each load to the list state it began from, and loading keeps
 * refresh and load-more from overlapping. Each onResume reselects the all tab and reloads from
 * page 0.
 */
package com.zalnovex.gs.android.activity.mine.mywallet;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.view.hohoxlistview.XListView;
import com.zalnovex.gs.android.view.hohoxlistview.XListViewListener;
import com.zalnovex.gs.model.CouponItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GasTicketActivity 电子油票
 */
public class GasTicketActivity extends Activity implements XListViewListener{
	@ViewInject(R.id.titleText)
	private TextView titleText;
	
	@ViewInject(R.id.allStatusButton)
	Button allStatusButton;
	
	@ViewInject(R.id.usedStatusButton)
	Button usedStatusButton;
	
	@ViewInject(R.id.expiredStatusButton)
	Button expiredStatusButton;
	
	/**
	 * Drawn under the selected tab as its bottom compound drawable.
	 */
	@ResInject(id = R.drawable.view_order_btn_selected, type = ResType.Drawable)
	Drawable selectedDrawable;
		
	@ViewInject(R.id.xbeanListView)	
	XListView listView;
	
	CouponAdapter adapter;
	
	@ViewInject(R.id.mineXbeanEmpty)	
	TextView emptyView;
	
	/**
	 * 1 is all, 2 used, 3 expired; the handler shows emptyView only when the all tab ends up with
	 * no rows.
	 */
	int statusType=1;
	/**
	 * Zero-based page the next task requests; load-more raises it first, while refresh and tab
	 * clicks reset it.
	 */
	int page=0;
	List<CouponItem> items=new ArrayList<CouponItem>();
	/**
	 * Tab clicks neither check nor set this flag; the handler clears it when a load of the current
	 * generation finishes.
	 */
	boolean loading=false;
	/**
	 * Bumped each time the rows are cleared; the handler drops what a load started before that sends.
	 */
	int generation=0;
	
	/**
	 * Status comes from the click listener; page and type are added by the load task before each
	 * request.
	 */
	Map<String,String> queryParams = new HashMap<String,String>();
	
	Handler handler=new GasTicketHandler(this);
	
	/** (non-Javadoc)
	* <p>Title: onCreate</p>
	* @param savedInstanceState
	* @see android.app.Activity#onCreate(android.os.Bundle)
	*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_xbean);
		// Fills the injected fields from the layout, so it must follow setContentView and come
		// before initViews.
		ViewUtils.inject(this);
		initViews();
	}
	
	void initViews(){
		titleText.setText(getResources().getString(R.string.mywallet));
		emptyView.setText(getResources().getString(R.string.mywallet_noticket));

		allStatusButton.setOnClickListener(clickListener);
		usedStatusButton.setOnClickListener(clickListener);
		expiredStatusButton.setOnClickListener(clickListener);
		
		adapter=new CouponAdapter(this,items);
		listView.setAdapter(adapter);	
		listView.setXListViewListener(this);	
		listView.setOnItemClickListener(new GasTicketItemClickListener(this));	
		
	}
	
	
	/** (non-Javadoc)
	* <p>Title: onResume</p>
	* @see android.app.Activity#onResume()
	*/
	@Override
	protected void onResume() {
		super.onResume();
		clickListener.onClick(allStatusButton);
	}
	
	View.OnClickListener clickListener =new GasTicketClickListener(this);

	public void finish(View view) {
		this.finish();
	}

	/** (non-Javadoc)
	* <p>Title: onRefresh</p>
	* @see com.zalnovex.gs.android.view.hohoxlistview.XListViewListener#onRefresh()
	*/
	@Override
	public void onRefresh() {
		if(!loading){
			page=0;
			loading=true;
			items.clear();
			generation++;
			adapter.notifyDataSetChanged();
			new GasTicketLoadTask(this,this).execute();
		}
	}

	/** (non-Javadoc)
	* <p>Title: onLoadMore</p>
	* @see com.zalnovex.gs.android.view.hohoxlistview.XListViewListener#onLoadMore()
	*/
	@Override
	public void onLoadMore() {
		if(!loading){
			page++;
			loading=true;
			new GasTicketLoadTask(this,this).execute();
		}
	}
}
