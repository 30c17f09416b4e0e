/*
 * Shows the logged-in member's point balance and a paged list of exchangeable gifts, and runs
 * coupon exchanges. onResume either reloads everything or sends the user to login. Background
 * tasks fill points and gifts and report through uiHandler, while exchange results come back
 * through handler. The dialog from showExchangeDialog confirms into exchangeGift, which shows a
 * loading dialog and starts CouponExchangeTask; PointsResultHandler then handles the reply.
 */
package com.zalnovex.gs.android.activity.mine.points;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.imageloader.ImageCarouselLoader;
import app.util.AppUtils;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.account.FreeLoginActivity;
import com.zalnovex.gs.android.view.gifview.GifView;
import com.zalnovex.gs.android.view.hohoxlistview.XListView;
import com.zalnovex.gs.model.Gift;
import com.zalnovex.gs.model.Member;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分
 */
public class MyPointsActivity extends Activity {


	GiftAdapter adapter;
	XListView listView;
	public ImageCarouselLoader loader;
	MyPointsHandler uiHandler;
	public Member member;
	TextView pointsView;
	/**
	 * Written by PointsFetchTask on its worker thread before it signals uiHandler.
	 */
	double points = 0;
	/**
	 * Zero-based gift page: onResume and pull-refresh reset it to 0, load-more increments it, and
	 * GiftFetchTask sends it as the page parameter.
	 */
	int page = 0;
	List<Gift> gifts;
	/**
	 * Read by showInsufficientDialog for the needed points, so it must be set before a status 3
	 * reply arrives.
	 */
	Gift selectedGift;
	Dialog progressDialog;

	LinearLayout loadingLayout;
	GifView loadingView;
	/**
	 * 处理兑换礼券的结果
	 */
	Handler handler = new PointsResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_points);
		initViews();
		bindListeners();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on first start and on every return, so the list is rebuilt from page 0 each time
		// the screen comes back, including after the success page.
		if (GsApp.getInstance().isLoggedIn()) {
			member = (Member) GsApp.getInstance().userInfo.get("member");
			// Clearing the gifts and notifying the adapter before page is reset and the load
			// starts keeps the fresh page 0 from landing on top of the old list.
			gifts.clear();
			adapter.notifyDataSetChanged();
			page = 0;
			loadPoints();
			loadGifts();
		} else {
			Intent intent = new Intent(getApplicationContext(),
					FreeLoginActivity.class);
			// Request code 0; the login screen's result is handled in onActivityResult, which runs
			// before the following onResume.
			startActivityForResult(intent, 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 999 keeps the screen open; any other code, such as RESULT_CANCELED from
		// backing out of login, finishes it. After 999, the next onResume does the loading.
		switch (resultCode) {
		case (999): {
			if (GsApp.getInstance().isLoggedIn()) {
				member = (Member) GsApp.getInstance().userInfo.get("member");
			} else {
				Intent intent = new Intent(getApplicationContext(),
						FreeLoginActivity.class);
				startActivityForResult(intent, 0);
			}
		}
			break;
		default:
			finish();
		}
	}

	/**
	 * 初始化所有控件
	 */
	private void initViews() {
		loadingLayout = findView(R.id.loading_layout);
		loadingView = findView(R.id.gifview);
		loadingView.setGifImage(R.drawable.loading_gif);

		gifts = new ArrayList<Gift>();
		pointsView = (TextView) findViewById(R.id.my_points_txt);
		uiHandler = new MyPointsHandler(this);
		adapter = new GiftAdapter(this);
		listView = (XListView) findViewById(R.id.coupon_gift_list);
		listView.setAdapter(adapter);
		loader = new ImageCarouselLoader();
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);

	}

	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int id) {
		return (T) findViewById(id);
	}

	/**
	 * 为所有控件设置事件侦听器
	 */
	private void bindListeners() {
		findViewById(R.id.my_points_tip_btn).setOnClickListener(
				new DetailOpenClickListener(this));
		listView.setXListViewListener(new PointsListLoadListener(this));
	}

	/**
	 * 加载积分
	 */
	private void loadPoints() {
		new Thread(new PointsFetchTask(this)).start();
	}

	void openDetail(View v) {
		startActivity(new Intent(this, MyPointsDetailActivity.class));
	}

	final void loadGifts() {
		new Thread(new GiftFetchTask(this)).start();
	}

	public void finish(View view) {
		finish();
	}

	public void exchangeGift(String id) {
		// The loading dialog is stored in progressDialog before the thread starts, so
		// PointsResultHandler can dismiss it on 345 or 346.
		progressDialog = AppUtils.createLoadingDialog(this, "兑换中……");
		progressDialog.show();
		new Thread(new CouponExchangeTask(this, id)).start();
	}

	final void showExchangeDialog(int neededPoints, final String id) {
	    final Dialog dialog = new Dialog(this);
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    
	    Window window = dialog.getWindow();
	    window.setBackgroundDrawableResource(R.drawable.round_box);
	    
	    window.setContentView(R.layout.confirm_dialog);
	    TextView message = (TextView) window.findViewById(R.id.dialog_title_text);
	    TextView title = (TextView) window.findViewById(R.id.dialog_message_text);
	    
	    // For example, a neededPoints of 200 ends the message with 200分.
	    message.setText(getResources().getString(R.string.empty)+neededPoints+"分");
	    title.setText(getResources().getString(R.string.points_advice));
	    Button confirm = (Button) window.findViewById(R.id.dialog_btn_confirm);
	    
	    confirm.setOnClickListener(new ExchangeConfirmListener(this,id,dialog));
	    Button cancel = (Button) window.findViewById(R.id.dialog_btn_cancel);
	    
	    cancel.setOnClickListener(new ExchangeCancelListener(this,dialog));
	    
	    dialog.show();
	}
	
	/**
	 * Shown by PointsResultHandler on status 3; both of its buttons only dismiss the dialog.
	 */
	final void showInsufficientDialog(){
		final Dialog dialog = new Dialog(this);
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    
	    Window window = dialog.getWindow();
	    window.setBackgroundDrawableResource(R.drawable.round_box);
	    window.setContentView(R.layout.confirm_dialog);
	    TextView message = (TextView) window.findViewById(R.id.dialog_title_text);
	    TextView title = (TextView) window.findViewById(R.id.dialog_message_text);
	    // selectedGift's points are cast to int into the insufficient_points format, so 300.0
	    // fills in 300; a null selectedGift throws here.
	    message.setText(String.format(getString(R.string.insufficient_points),(int) selectedGift.getPoints()));
	    title.setText(getResources().getString(R.string.points_advice));
	    Button confirm = (Button) window.findViewById(R.id.dialog_btn_confirm);
	    
	    confirm.setOnClickListener(new PointsDismissListener(this,dialog));
	    
	    Button cancel = (Button) window.findViewById(R.id.dialog_btn_cancel);	   
	    cancel.setOnClickListener(new PointsDialogCancelListener(this,dialog));	   
	    dialog.show();
	}
}
