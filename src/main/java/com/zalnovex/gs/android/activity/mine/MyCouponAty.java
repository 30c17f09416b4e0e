/*
 * Coupon screen. onResume starts the loading gif and runs InviteInfoLoader on a new thread for a
 * logged-in user. Otherwise it starts FreeLoginActivity and closes on any result except 999.
 * setMyCoupon checks the entered code and submits it on a thread through InvitationTokenSubmitter
 * behind a loading dialog. showInviteText renders inviteInfo's invitee text with a highlighted,
 * clickable detail part, and showShare toggles the bottom share popup that initSharePopup builds.
 */
package com.zalnovex.gs.android.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.AppUtils;
import util.StringUtils2;
import app.util.WeiboShareHelper;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.ZalnovexAty;
import com.zalnovex.gs.android.activity.account.FreeLoginActivity;
import com.zalnovex.gs.android.view.gifview.GifView;
import com.zalnovex.gs.model.InviteInfo;

// 我的优惠券
public class MyCouponAty extends ZalnovexAty {

	// 优惠券
	@ViewInject(R.id.my_coupon_total)
	TextView couponTotal;

	// 优惠码输入框
	@ViewInject(R.id.edit_coupon_code)
	private EditText couponInput;

	// 邀请朋友
	@ViewInject(R.id.invite_text)
	private TextView inviteText;

	// 标题文字
	@ViewInject(R.id.txtMiddleTitle)
	private TextView titleView;

	/**
	 * Injected by ViewUtils.inject from the string resource and set as the title in onCreate.
	 */
	@ResInject(id = R.string.title_activity_mycoupon, type = ResType.String)
	private String titleText;

	// 邀请人数
	@ViewInject(R.id.my_invite_count)
	TextView countView;

	InviteInfo inviteInfo;

	// loading
	Dialog loadingDialog;

	@ViewInject(R.id.coupon_loading_layout)
	LinearLayout loadingLayout;

	@ViewInject(R.id.coupon_loading_gif)
	GifView gifView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_my_coupon);
		ViewUtils.inject(this);

		titleView.setText(titleText);
	}

	void showInviteText() {
		String detail = getString(R.string.invitee_detail);
		// Precondition: inviteInfo must already be set, or this line throws.
		String text = inviteInfo.getInviteeText() + detail;
		// The detail is appended last, so indexOf finds it at the end unless the invitee text
		// already contains it. For example, "Invite 3 friends" plus "Details" gives index 16 and a
		// span from 16 to 23.
		int index = text.indexOf(detail);
		SpannableStringBuilder ssb = new SpannableStringBuilder(text);
		// Fully opaque colour, alpha 0xff, used only for the detail span.
		int color = 0xff4288ca;
		ColorStateList stateList = ColorStateList.valueOf(color);
		// A null family and style 0 keep the base typeface, so only the size and colour change.
		TextAppearanceSpan span = new TextAppearanceSpan(null, 0,
				getResources().getDimensionPixelOffset(R.dimen.text_size_medium),
				stateList, null);
		ssb.setSpan(span, index, index + detail.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		inviteText.setText(ssb);
		inviteText.setOnClickListener(new InviteeDetailClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 如果登录就取出user；否则进入登录页
		if (GsApp.getInstance().isLoggedIn()) {
			// 读取优惠券
			gifView.setGifImage(R.drawable.loading);
			loadCoupons();
		} else {
			startActivityForResult(new Intent(getApplicationContext(),
					FreeLoginActivity.class), 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 999:
			break;
		default:
			finish();
		}
	}

	private void loadCoupons() {
		new Thread(new InviteInfoLoader(this)).start();
	}

	public void setMyCoupon(View v) {
		String code = couponInput.getText().toString();
		// Codes shorter than four characters are rejected before any request. For example, "abc"
		// shows the error toast, while "abcd" is submitted.
		if (StringUtils2.isEmpty(code) || code.length() < 4) {

			AppUtils.showToast(this, R.string.invite_info_invitation_error);
		} else {
			// Kept in a field so that code outside this method can reach the same dialog.
			loadingDialog = AppUtils.createLoadingDialog(this, "");
			loadingDialog.show();
			new Thread(new InvitationTokenSubmitter(this, code)).start();
		}
	}

	// share
	private Button weixinFriendButton;
	private Button weixinTimelineButton;
	private Button weiboButton;
	private Button copyWeiboTextButton;
	WeiboShareHelper shareHelper;
	private LayoutInflater inflater;
	private View popupView;
	private PopupWindow popupWindow;

	/**
	 * Does nothing until initSharePopup has built the window. After that it alternates between
	 * dismissing the popup and showing it at the bottom with the window dimmed to half alpha.
	 */
	public void showShare(View v) {
		if (popupWindow != null) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			} else {
				setWindowAlpha(0.5f);
				popupWindow.showAtLocation(
						(View) findViewById(R.id.coupon_parent_layout), Gravity.BOTTOM,
						0, 0);
			}
		}
	}

	/**
	 * The popup is focusable and outside-touchable with a background, so a tap outside or the back
	 * key dismisses it, and SharePopupDismissListener runs on every dismissal. The fourth button
	 * is made visible explicitly.
	 */
	final void initSharePopup() {
		shareHelper = new WeiboShareHelper(this);
		inflater = LayoutInflater.from(this);
		popupView = inflater.inflate(R.layout.share_alertdialog, null);
		popupWindow = new PopupWindow(popupView,
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, false);

		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.ToastAnimBottom);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOnDismissListener(new SharePopupDismissListener(this));
		weixinFriendButton = (Button) popupView
				.findViewById(R.id.btn_share_weixin_friend);
		weixinTimelineButton = (Button) popupView
				.findViewById(R.id.btn_share_weixin_group);

		weiboButton = (Button) popupView
				.findViewById(R.id.btn_share_weibo);

		copyWeiboTextButton = findViewIn(popupView, R.id.btn_share_weibo2);
		copyWeiboTextButton.setVisibility(View.VISIBLE);
		weixinFriendButton.setOnClickListener(new ShareToWeixinClickListener(this));
		weixinTimelineButton.setOnClickListener(new ShareToWeixinTimelineClickListener(this));
		weiboButton.setOnClickListener(new ShareToWeiboClickListener(this));
		copyWeiboTextButton.setOnClickListener(new CopyWeiboTextClickListener(this));
	}

	// 设置窗口透明度
	public void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha;
		getWindow().setAttributes(lp);
	}

	Handler handler = new CouponHandler(this);
	String resultMessage = "";
}
