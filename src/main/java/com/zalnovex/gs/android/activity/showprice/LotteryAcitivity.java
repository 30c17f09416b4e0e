/*
 * Shows the points result passed in the "shareResult" extra; ShowPriceActivity sends one after a
 * report that earned points above zero. onCreate posts loadedWhat to LotteryHandler, and tapping
 * the done text closes the page.
 */
package com.zalnovex.gs.android.activity.showprice;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.ObtainPointsRuleVo;

/**
 * 抽奖
 * 
 */
public class LotteryAcitivity extends Activity {
	// 组件
	@ViewInject(R.id.view_root)
	RelativeLayout rootLayout;
	@ViewInject(R.id.text_note)
	TextView doneText;
	@ViewInject(R.id.text_tip)
	TextView tipText;
	// 文字
	@ResInject(id = R.string.text_get_points_share, type = ResType.String)
	String shareText;
	ObtainPointsRuleVo pointsRule;
	// 消息队列
	private final int loadedWhat = 458;
	private final int failedWhat = 459;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lottery_gold);
		ViewUtils.inject(this);
		pointsRule = (ObtainPointsRuleVo) getIntent().getSerializableExtra(
				"shareResult");
		// The message is posted rather than handled inline. The handler, built when fields were
		// set up before onCreate, runs it on the main looper after onCreate returns, when
		// pointsRule is set and the listener is bound.
		handler.sendEmptyMessage(loadedWhat);
		bindListeners();
	}

	private void bindListeners() {
		// Tapping the done text ("知道了") closes the page.
		doneText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	Handler handler = new LotteryHandler(this);

}
