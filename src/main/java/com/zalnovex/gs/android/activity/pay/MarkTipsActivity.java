/*
 * Sharing page with three buttons. Each passes the title and content from resources, plus a fixed
 * page address, to ShareHelper along with its own target code. The title-bar back action and the
 * system back key both open MyOrderActivity before finishing, so leaving this page lands on the
 * order list.
 */
package com.zalnovex.gs.android.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.mine.MyOrderActivity;

import utils.ShareHelper;

/**
 * 分享页
 * 
 */
public class MarkTipsActivity extends Activity implements View.OnClickListener {

	private ShareHelper shareHelper;
	// 分享标题、内容及地址
	private String shareTitle;
	private String shareContent;
	private String shareUrl = "http://www.share-site.example/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mark_up);
		initViews();
	}

	public void initViews() {
		shareTitle = getResources().getString(R.string.text_share_title);
		shareContent = getResources().getString(R.string.text_share_content);
		((TextView) findView(R.id.title_text)).setText(getResources()
				.getString(R.string.title_mark_up));
		findView(R.id.share_qq_btn).setOnClickListener(this);
		findView(R.id.share_wb_btn).setOnClickListener(this);
		findView(R.id.share_wx_btn).setOnClickListener(this);
		// ShareHelper is created last, after the listeners. A click cannot reach onClick before
		// onCreate returns, so shareHelper is set by then.
		shareHelper = new ShareHelper(this);
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int id) {
		return (T) super.findViewById(id);
	}

	public void finish(View view) {
		// Takes the same route as onBackPressed, so both ways out behave alike.
		startActivity(new Intent(this,MyOrderActivity.class));
		finish();
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(this,MyOrderActivity.class));
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_qq_btn:
			shareHelper.share(shareUrl, shareTitle, shareContent, 3);
			break;
		case R.id.share_wb_btn:
			shareHelper.share(shareUrl, shareTitle, shareContent, 2);
			break;
		case R.id.share_wx_btn:
			shareHelper.share(shareUrl, shareTitle, shareContent, 1);
			break;
		default:
			break;
		}
	}
}
