/*
 * Shows the profile tab. It inflates its layout once and reuses it, wires each entry row to open
 * its screen, and refreshes the greeting and balance on every resume. updateUserInfo reads the
 * member from GsApp's userInfo map. When the user is logged in, it stores the balance, asks the
 * handler to draw it with message 11, and starts a points-loading thread. Tapping the header while
 * logged out starts a login screen for a result. A result code of 999 for a member with no plates
 * opens a dialog offering to add a car.
 */
package com.zalnovex.gs.android.activity.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.StringUtils2;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.account.FreeLoginActivity;
import com.zalnovex.gs.android.activity.mine.MineRecordActivity;
import com.zalnovex.gs.android.activity.mine.MyCouponAty;
import com.zalnovex.gs.android.activity.mine.MyOrderActivity;
import com.zalnovex.gs.android.activity.mine.MyProfileActivity;
import com.zalnovex.gs.android.activity.mine.MyWalletActivity;
import com.zalnovex.gs.android.activity.mine.SettingActivity;
import com.zalnovex.gs.android.activity.mine.points.MyPointsActivity;
import com.zalnovex.gs.model.Member;

/**
 * ClassName: 个人中心<br/>
 */
public class MineFragment extends Fragment implements View.OnClickListener {

	/**
	 * These are package-private so MineFragmentHandler can fill them in and change their
	 * visibility.
	 */
	Button balanceButton;
	Button pointsButton;
	LinearLayout balanceLayout;
	View balanceDivider;
	
	private Member member;
	/**
	 * balance and points are read by MineFragmentHandler when it formats messages 11 and 112, so
	 * each must be set before its message is sent.
	 */
	double balance = 0;
	protected double points = 0;
	private TextView welcomeText;
	private View contentView;
	
	/**
	 * Draws the balance (message 11) and the points (message 112) from the balance and points
	 * fields.
	 */
	Handler handler = new MineFragmentHandler(this);

	/**
	 * 生命周期回调:加载视图
	 * 
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
	 *      android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated and wired only on the first call; later calls reuse it, so the
		// view fields set in initViews stay valid.
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.fragment_mine, null);
			initViews();
		}
		// A reused view may still be attached to its old container. Detaching it first avoids
		// returning a view that already has a parent, which Android rejects with an exception when
		// the view is added.
		ViewGroup parent = (ViewGroup) contentView.getParent();
		if (parent != null) {
			parent.removeView(contentView);
		}
		return contentView;
	}

	/**
	 * 生命周期回调:视图确认 <br/>
	 * 
	 * @see android.support.v4.app.Fragment#onViewCreated(android.view.View,
	 *      android.os.Bundle)
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * 生命周期回调：活动创建<br/>
	 * 
	 * @see android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * 生命周期回调:恢复，刷新用户信息
	 * @see android.support.v4.app.Fragment#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		// This runs on every resume, so returning from the login or profile screens redraws the
		// greeting and balance.
		updateUserInfo();
	}

	/**
	 * UI初始化方法
	 */
	public void initViews() {
		// This needs contentView to be inflated already; onCreateView calls it right after
		// inflating.
		findView(contentView, R.id.mine_avatarAndNickName).setOnClickListener(this);
		welcomeText = findView(contentView, R.id.mine_nick);

		findView(contentView, R.id.mine_balance).setOnClickListener(this);
		findView(contentView, R.id.mine_points).setOnClickListener(this);
		
		findView(contentView, R.id.order).setOnClickListener(this);
		findView(contentView, R.id.mine_record).setOnClickListener(this);
		findView(contentView, R.id.mine_profile).setOnClickListener(this);

		findView(contentView, R.id.setting).setOnClickListener(this);
		findView(contentView, R.id.couponBtn).setOnClickListener(this);

		balanceButton=findView(contentView, R.id.balanceButton);
		pointsButton=findView(contentView, R.id.pointsButton);
		
		balanceLayout=findView(contentView, R.id.balance_layout);
		balanceDivider=findView(contentView, R.id.balance_divider);
	}

	void updateUserInfo() {
		// member is dereferenced only in the logged-in branch below.
		member = (Member) GsApp.getInstance().userInfo.get("member");
		
		if (GsApp.getInstance().isLoggedIn()) {
			String nickName = "";
			// The name falls back to the login name when there is no profile or when
			// StringUtils2.isEmpty reports the profile name empty.
			if (member.getProfile() != null) {
				nickName = member.getProfile().getName();
			}
			if (StringUtils2.isEmpty(nickName)) {
				nickName = member.getLoginName();
			}
			String displayName = getResources().getString(
					R.string.mine_profile_welcome);
			welcomeText.setText(String.format(displayName, nickName));
			// The balance is the member's; the points are fetched.
			balance = member.getOpenBalance();
			// The balance field is assigned just above, before message 11 is sent, because the
			// handler reads it when drawing.
			handler.sendEmptyMessage(11);
			// Each resume starts a fresh loader thread for the points.
			new Thread(new MinePointsLoader(this)).start();
		} else {
			welcomeText
					.setText(getResources().getString(R.string.mine_profile));
			// Only the logged-out branch hides the balance row; message 11 makes it visible again.
			balanceLayout.setVisibility(View.GONE);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Views whose ids are not listed here fall through with no action.
		switch (v.getId()) {
		case R.id.mine_avatarAndNickName:
			if (!GsApp.getInstance().isLoggedIn()) {
				Intent intent = new Intent(getActivity(), FreeLoginActivity.class);
				// Request code 998 tags the login request; onActivityResult checks only the result
				// code.
				startActivityForResult(intent, 998);
			} else {
				Intent intent = new Intent(getActivity(), MyProfileActivity.class);
				startActivity(intent);
			}
			
			break;

		case R.id.mine_balance:
			Intent balanceIntent = new Intent(getActivity(), MyWalletActivity.class);
			startActivity(balanceIntent);
			break;

		case R.id.mine_points:
			Intent pointIntent = new Intent(getActivity(), MyPointsActivity.class);
			startActivity(pointIntent);
			break;

		case R.id.couponBtn:
			Intent couponIntent = new Intent(getActivity(), MyCouponAty.class);
			startActivity(couponIntent);
			break;

		case R.id.mine_record:
			Intent recordIntent = new Intent(getActivity(), MineRecordActivity.class);
			startActivity(recordIntent);
			break;
		
		case R.id.order:
			Intent orderIntent = new Intent(getActivity(), MyOrderActivity.class);
			startActivity(orderIntent);
			break;

		case R.id.mine_profile:
			Intent profileIntent = new Intent(getActivity(), MyProfileActivity.class);
			startActivity(profileIntent);
			break;
			
		case R.id.setting:
			Intent settingIntent = new Intent(getActivity(), SettingActivity.class);
			startActivity(settingIntent);
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#findViewById(int)
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T findView(View view, int id) {
		// The unchecked cast lets callers assign the result to any View subtype; a wrong type
		// fails with ClassCastException at the assignment.
		return (T) view.findViewById(id);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 999 is handled, whatever the request code.
		if (resultCode == 999) {
			try {
				Member member = (Member) GsApp.getInstance().userInfo
						.get("member");
				// A null plate list and an empty one both offer the dialog; a member with plates,
				// or no member, gets nothing. Any exception is printed and otherwise ignored.
				if (member != null) {
					if (member.getPlateList() != null) {
						if (member.getPlateList().size() == 0) {
							showAddCarDialog();
						}
					} else {
						showAddCarDialog();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void showAddCarDialog() {
		// Builds a titleless dialog from dialog_two_item. Both button listeners dismiss it, so
		// either tap closes the dialog, and only the first also opens AddCarActivity.
		Dialog dialog = new Dialog(this.getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = dialog.getWindow();
		window.setBackgroundDrawableResource(R.color.dialog_window_bg);
		window.setContentView(R.layout.dialog_two_item);

		((TextView) window.findViewById(R.id.dialog_two_item_message))
				.setText(getResources().getString(R.string.first_login_success_message));

		Button firstButton = (Button) window
				.findViewById(R.id.dialog_two_item_btn_first);
		firstButton.setText(getActivity().getResources().getString(
				R.string.first_add_car));
		firstButton.setOnClickListener(new AddCarClickListener(this, dialog));

		Button secondButton = (Button) window
				.findViewById(R.id.dialog_two_item_btn_second);
		secondButton
				.setOnClickListener(new MineDialogDismissListener(this, dialog));
		dialog.show();
	}
}
