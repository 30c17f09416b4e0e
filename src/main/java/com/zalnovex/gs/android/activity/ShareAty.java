/*
 * Builds and toggles a bottom-anchored share popup with three target buttons. setupPopup inflates
 * and configures the popup, makes a WeiboShareHelper for the given activity, then binds one click
 * listener per button plus a dismiss listener. showShare then opens the popup over a half-dimmed
 * window or closes it, and the dismiss listener undoes the dimming.
 */
package com.zalnovex.gs.android.activity;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.zalnovex.gs.android.R;

import app.util.AppUtils;
import app.util.WeiboShareHelper;

public class ShareAty extends Activity{
	
	private PopupWindow popupWindow;
	private View popupView;
	private LayoutInflater inflater;
	/**
	 * Package-private because each click listener reads it from its owner whenever a button is
	 * pressed.
	 */
	WeiboShareHelper shareHelper;
	private Button wechatButton,friendsButton,weiboButton;
	
	
	public void finish(View view) {
		finish();
	}
	
	public void showShare() {
		
		// Before setupPopup has run there is no popup to show, so the call does nothing.
		if(popupWindow==null){
			return;
		}
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			// Dims the window to half alpha before showing. ShareDismissListener restores 1.0
			// whenever the popup closes, including through the dismiss branch above.
			AppUtils.setWindowAlpha(this, 0.5f);
			popupWindow.showAtLocation((View) findViewById(R.id.aty_discount), Gravity.BOTTOM, 0, 0);
		}
	}
	/**
	 * The activity argument goes only to WeiboShareHelper; inflation uses this activity. Calling
	 * setupPopup again replaces the popup, buttons and helper with new ones.
	 */
	public void setupPopup(Activity activity,boolean ishide,String title,String content,String link){
		inflater = LayoutInflater.from(this);
		popupView = inflater.inflate(R.layout.layout_share_popwindow, null);
		popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,false);// 指定宽高
		popupWindow.setBackgroundDrawable(new BitmapDrawable());// 设置背景
		popupWindow.setAnimationStyle(R.style.AnimBottom);// 设置动画
		popupWindow.setOutsideTouchable(true);// 设置点击窗口外消失
		popupWindow.setFocusable(true);// 使其聚焦
		// When ishide is true, icon_share_text is set to GONE, which also frees its space; when
		// false, it is shown.
		if(ishide){
			popupView.findViewById(R.id.icon_share_text).setVisibility(View.GONE);
		}else{
			popupView.findViewById(R.id.icon_share_text).setVisibility(View.VISIBLE);
		}
		
		wechatButton = (Button)popupView.findViewById(R.id.icon_share_wechat);
		friendsButton = (Button)popupView.findViewById(R.id.icon_share_friends);
		weiboButton = (Button)popupView.findViewById(R.id.icon_share_weibo);
		shareHelper = new WeiboShareHelper(activity);
		bindShareListeners(title,content,link);
	}
	/**
	 * Needs setupPopup to have assigned popupWindow and the three buttons first. Each call
	 * attaches new listeners that carry the given strings, replacing the earlier ones.
	 */
	public void bindShareListeners(String title,String content,String link){
		popupWindow.setOnDismissListener(new ShareDismissListener(this));
		wechatButton.setOnClickListener(new WechatShareListener(this,title,content,link));
		friendsButton.setOnClickListener(new FriendsShareListener(this,title,content,link));
		weiboButton.setOnClickListener(new WeiboShareListener(this,title,content,link));
	}
}
