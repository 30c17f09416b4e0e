/*
 * Lets a logged-in user report current prices for 0#, 92# and 95# at the station passed as the
 * "station" extra. bindStation shows the logo and known prices. Tapping a price copies it into its
 * input, and Enter moves focus field by field and finally submits. showPrice checks the entries,
 * builds a MemberSharePriceParam and sends it with SubmitPriceTask on a worker thread.
 * ShowPriceHandler receives the messages, fragments in fragment_container show follow-up screens,
 * and finishWithLottery opens LotteryAcitivity when points were won. Sharing to a WeChat chat or
 * the timeline is also offered.
 */
package com.zalnovex.gs.android.activity.showprice;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.account.FreeLoginActivity;
import com.zalnovex.gs.model.MemberSharePriceParam;
import com.zalnovex.gs.model.ObtainPointsRuleVo;
import com.zalnovex.gs.model.Station;
import com.zalnovex.gs.model.StationPrice;
import com.zalnovex.gs.model.StationPriceRank;
import com.zalnovex.gs.model.StationPriceReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.TextHelper;
import utils.UiHelper;

/**
 * 最新油价
 * 
 */
public class ShowPriceActivity extends FragmentActivity implements
		View.OnClickListener {

	@ViewInject(R.id.title_text)
	private TextView titleView;

	@ViewInject(R.id.image_logo)
	private ImageView logoView;
	@ViewInject(R.id.text_name)
	private TextView nameView;
	@ViewInject(R.id.text_address)
	private TextView addressView;
	@ViewInject(R.id.input_0)
	EditText price0Input;
	@ViewInject(R.id.input_92)
	EditText price92Input;
	@ViewInject(R.id.input_95)
	EditText price95Input;
	@ViewInject(R.id.text_0)
	private TextView price0Text;
	@ViewInject(R.id.text_92)
	private TextView price92Text;
	@ViewInject(R.id.text_95)
	private TextView price95Text;
	@ResInject(id = R.string.show_price_string, type = ResType.String)
	private String priceFormat;
	Station station;
	List<StationPriceRank> priceRanks;
	/**
	 * Maps each grade label to its shown price and is rebuilt on every bindStation. A grade with
	 * no price has no key rather than a zero.
	 */
	private Map<String, Double> priceMap;

	/**
	 * showPrice builds this just before SubmitPriceTask starts; it holds the station id and one
	 * report per filled-in grade.
	 */
	MemberSharePriceParam sharePriceParam;
	Dialog progressDialog;
	ObtainPointsRuleVo shareRule;
	ObtainPointsRuleVo lotteryResult;
	String resultText = "";
	int state = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_price);
		// 从Intent获取数据
		try {
			// A missing extras bundle, or a value of another type, is swallowed here and leaves
			// station null.
			station = (Station) getIntent().getExtras().getSerializable(
					"station");
		} catch (Exception e) {
			// 忽略异常
		}
		// 加载布局
		ViewUtils.inject(this);
		bindStation();
		// Posted 500 ms after the views are bound, for ShowPriceHandler to receive.
		handler.sendEmptyMessageDelayed(showDelayWhat, 500);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// When the app-wide flag is 1, every return to this screen reloads the station on a worker
		// thread; any other value skips the reload.
		if (GsApp.getInstance().stationRefreshFlag == 1) {
			refreshStation();
		}
	}

	void bindStation() {
		// 设置组件属性
		String stationPrice = getResources().getString(R.string.show_price);
		titleView.setText(stationPrice);
		nameView.setText(station.getName());
		addressView.setText(station.getAddress());
		// Without a logo, the bundled image is shown. Otherwise BitmapUtils fetches the server URL
		// plus "/file/" plus the logo name in the background, showing the same image while loading
		// and on failure.
		if (station.getLogo() == null) {
			logoView.setImageResource(R.drawable.y_sation);
		} else {
			String url = AppConfig.getServerUrl() + "/file/" + station.getLogo();
			BitmapUtils utils = new BitmapUtils(this);
			BitmapDisplayConfig config = new BitmapDisplayConfig();
			Drawable defaultDrawable = getResources().getDrawable(
					R.drawable.y_sation);
			config.setLoadingDrawable(defaultDrawable);
			config.setLoadFailedDrawable(defaultDrawable);
			utils.display(logoView, url, config);
		}
		List<StationPrice> priceList = station.getPriceList();
		priceMap = new HashMap<String, Double>();
		if (null != priceList)
			for (StationPrice p : priceList) {
				// A nonzero regulated price wins over the default one; for example, regulated 0.0
				// with default 6.5 stores 6.5. If an oil number repeats in priceList, the later
				// entry replaces the earlier one.
				if (0.0 != p.getRegulatedPrice()) {
					priceMap.put(p.getOilNumber(), p.getRegulatedPrice());
				} else {
					priceMap.put(p.getOilNumber(), p.getDefaultPrice());
				}
			}
		// A grade that is absent from priceMap shows "暂无".
		price0Text.setText(priceText("0#"));
		price92Text.setText(priceText("92#"));
		price95Text.setText(priceText("95#"));
		// 设置事件监听
		price0Text.setOnClickListener(this);
		price92Text.setOnClickListener(this);
		price95Text.setOnClickListener(this);
		// 绑定输入框事件
		price0Input.addTextChangedListener(new PriceTextWatcher(this, price0Input));
		price92Input.addTextChangedListener(new PriceTextWatcher(this, price92Input));
		price95Input.addTextChangedListener(new PriceTextWatcher(this, price95Input));
		// 绑定回车键监听事件
		price0Input.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the key release is handled and consumed. Focus moves on only when this
				// field has text, so an empty field keeps focus; the 92# field works the same way.
				if ((keyCode == KeyEvent.KEYCODE_ENTER)
						&& (event.getAction() == KeyEvent.ACTION_UP)) {
					if (TextHelper.isNotEmpty(price0Input.getText().toString())) {
						price92Input.requestFocus();
					}
					return true;
				}
				return false;
			}
		});
		price92Input.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((keyCode == KeyEvent.KEYCODE_ENTER)
						&& (event.getAction() == KeyEvent.ACTION_UP)) {
					if (TextHelper.isNotEmpty(price92Input.getText().toString())) {
						price95Input.requestFocus();
					}
					return true;
				}
				return false;
			}
		});
		price95Input.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((keyCode == KeyEvent.KEYCODE_ENTER)
						&& (event.getAction() == KeyEvent.ACTION_UP)) {
					// Enter on the last field submits through showPrice, but only when this field
					// has text; the earlier fields may still be empty.
					if (TextHelper.isNotEmpty(price95Input.getText().toString())) {
						showPrice(v);
					}
					return true;
				}
				return false;
			}
		});

	}

	private String priceText(String grade) {
		// Example: with 92# at 6.8, the text is priceFormat filled with 6.8, while an absent 95#
		// shows the none string.
		return priceMap.get(grade) == null ? getString(R.string.none) : String.format(priceFormat, priceMap.get(grade));
	}

	final void showFirstTip() {
		// The preference defaults to true and is set to false and committed before the popup
		// opens, so the tip appears only the first time and later calls skip it.
		if (GsApp.getInstance().preferences.getBoolean("firstShowCommit", true)) {
			SharedPreferences.Editor edit = GsApp.getInstance().preferences.edit();
			edit.putBoolean("firstShowCommit", false);
			edit.commit();
			ImageView popView = new ImageView(this);
			popView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			popView.setBackgroundResource(R.drawable.price_confirm_popwindow);
			// 创建popupWindow
			PopupWindow popupWindow = new PopupWindow(popView,
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// 获得焦点
			popupWindow.setFocusable(true);
			// 可以取消（只有点击window以外的地方才有用）
			popupWindow.setOutsideTouchable(true);
			// 显示位置
			popupWindow.showAtLocation((View) findViewById(R.id.fragment_container),
					Gravity.BOTTOM, 0, 0);
			// 设置监听器
			popView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 让窗口消失
					popupWindow.dismiss();
				}
			});
		}
	}

	public void refreshStation() {
		new Thread(new RefreshStationTask(this)).start();
	}

	public void showPrice(View view) {
		// 判断是否能够提交

		if (!GsApp.getInstance().isLoggedIn()) {
			// Guests are sent to FreeLoginActivity and nothing is submitted; they must tap submit
			// again after logging in.
			Intent intent = new Intent(this, FreeLoginActivity.class);
			startActivity(intent);
		} else {
			String str0 = price0Input.getText().toString();
			String str92 = price92Input.getText().toString();
			String str95 = price95Input.getText().toString();
			List<StationPriceReport> reportList = new ArrayList<StationPriceReport>();
			// Checks run in order. If all three fields are empty, the confirm toast shows.
			// Otherwise, if any filled field is out of range, the input tip shows. Only after both
			// checks pass is the dialog shown and the request built.
			if (TextHelper.isEmpty(str0) && TextHelper.isEmpty(str92) && TextHelper.isEmpty(str95)) {
				UiHelper.showToast(this, R.string.price_confirm_string);
			} else if (isPriceInvalid(str0) || isPriceInvalid(str92)
					|| isPriceInvalid(str95)) {
				UiHelper.showToast(this, R.string.price_input_tip);
			} else {
				progressDialog = UiHelper.createProgressDialog(this, getResources().getString(
						R.string.toast_waiting));
				progressDialog.show();
				// Empty fields are skipped, so with 0# empty, 92# "7.2" and 95# empty, the list
				// holds one 92# report at 7.2.
				if (!isPriceInvalid(str0) && TextHelper.isNotEmpty(str0)) {
					// 添加0#
					StationPriceReport priceReport = new StationPriceReport();
					priceReport.setOilNumber("0#");
					priceReport.setPrice(Double.parseDouble(str0));
					reportList.add(priceReport);
				}
				if (!isPriceInvalid(str92) && TextHelper.isNotEmpty(str92)) {
					// 添加92#
					StationPriceReport priceReport = new StationPriceReport();
					priceReport.setOilNumber("92#");
					priceReport.setPrice(Double.parseDouble(str92));
					reportList.add(priceReport);
				}
				if (!isPriceInvalid(str95) && TextHelper.isNotEmpty(str95)) {
					// 添加95#
					StationPriceReport priceReport = new StationPriceReport();
					priceReport.setOilNumber("95#");
					priceReport.setPrice(Double.parseDouble(str95));
					reportList.add(priceReport);
				}
				sharePriceParam = new MemberSharePriceParam();
				sharePriceParam.setStationId(station.getId());
				sharePriceParam.setShareInfoPrice(reportList);
				// The progress dialog is not dismissed in this method; SubmitPriceTask runs off
				// the UI thread.
				new Thread(new SubmitPriceTask(this)).start();
			}
		}
	}

	private boolean isPriceInvalid(String priceStr) {
		// Empty text counts as valid, so blank grades pass. A filled value must lie strictly
		// between 4 and 8, so 7.99 passes while 4 and 8 fail. Text that is not a number makes
		// parseDouble throw NumberFormatException.
		if (!TextHelper.isEmpty(priceStr)) {
			Double price = Double.parseDouble(priceStr);
			if (!(4 < price && price < 8)) {
				return true;
			}
		}
		return false;
	}

	private FragmentManager fragmentManager;

	public void showFirstFragment() {
		// Replaces whatever is in fragment_container with a new ShowSuccFragment, fading the old
		// view out and the new one in.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		ShowSuccFragment showFragmentFirst = new ShowSuccFragment();
		transaction.setCustomAnimations(android.R.anim.fade_in,
				android.R.anim.fade_out);
		transaction.replace(R.id.fragment_container, showFragmentFirst);
		transaction.commit();
	}

	public void showSecondFragment() {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// The fragment receives shareRule when it is built, so shareRule must be set before this
		// is called.
		ShowSuccFragmentSecond showFragmentSecond = new ShowSuccFragmentSecond(
				shareRule);
		transaction.setCustomAnimations(android.R.anim.fade_in,
				android.R.anim.fade_out);
		transaction.replace(R.id.fragment_container, showFragmentSecond);
		transaction.commit();
	}

	public ShowPriceActivity() {
		// The manager is captured once at construction and reused by both fragment methods.
		fragmentManager = getSupportFragmentManager();
	}

	public void finish(View view) {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping a shown price copies its Double text into the matching input, so 6.5 becomes
		// "6.5", and that input's PriceTextWatcher fires.
		case R.id.text_0:
			// 0#; a grade without a price copies nothing
			if (priceMap.get("0#") != null)
				price0Input.setText(priceMap.get("0#").toString());
			break;
		case R.id.text_92:
			if (priceMap.get("92#") != null)
				price92Input.setText(priceMap.get("92#").toString());
			break;
		case R.id.text_95:
			if (priceMap.get("95#") != null)
				price95Input.setText(priceMap.get("95#").toString());
			break;
		}
	}

	private IWXAPI wxApi;
	@ResInject(id = R.string.share_pay_url, type = ResType.String)
	private String shareUrl;
	@ResInject(id = R.string.share_pay_title, type = ResType.String)
	private String shareTitle;
	@ResInject(id = R.string.share_pay_content, type = ResType.String)
	private String shareDesc;

	private void shareToScene(int which) {
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		// If registration fails, a toast is shown and nothing is sent.
		if (!wxApi.registerApp("YOUR_WECHAT_APP_ID")) {
			UiHelper.showToast(this, R.string.share_failed_string);
			return;
		}
		// 初始化一个WXWebpageObject对象
		WXWebpageObject webPage = new WXWebpageObject();
		webPage.webpageUrl = shareUrl;
		// 用WXWebpageObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage(webPage);
		msg.title = shareTitle;
		msg.description = shareDesc;
		// Only which == 1, from shareFriends, puts the description into the title; 0 keeps the
		// title and description separate.
		if (which == 1) {
			msg.title = shareDesc;
		}
		Bitmap thumb = BitmapFactory.decodeResource(getResources(),
				R.drawable.share_default);
		msg.setThumbImage(thumb);
		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as this request's transaction tag.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		// 0 picks a chat session; every other value, including 1 from shareFriends, picks the
		// timeline.
		req.scene = which == 0 ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;
		// 调用api接口发送数据到微信
		wxApi.sendReq(req);

	}

	public void shareFriends(View view) {
		shareToScene(1);
	}

	public void shareWechat(View view) {
		shareToScene(0);
	}

	private final int refreshedWhat = 456;
	private final int refreshedFailWhat = 457;
	private final int showFinishWhat = 458;
	private final int showDelayWhat = 489;
	Handler handler = new ShowPriceHandler(this);
	
	public void finishWithLottery() {
		// Only a result with more than zero points opens LotteryAcitivity, passed as
		// "shareResult", the extra that activity reads. A null result or zero points only
		// finishes, so 5 points opens the lottery page and 0 does not. Both paths close this
		// screen.
		if (lotteryResult != null && !(lotteryResult.getPoints() <= 0)) {
			Intent intent = new Intent(this, LotteryAcitivity.class);
			intent.putExtra("shareResult", lotteryResult);
			startActivity(intent);
			finish(null);
		} else {
			finish(null);
		}
	}

}
