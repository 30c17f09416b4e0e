/*
 * Copies the invite info's Weibo share text, trimmed, to the system clipboard on a click, then
 * shows the clipboard's contents in an alert dialog on the coupon screen.
 */
package com.zalnovex.gs.android.activity.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.util.AppUtils;

class CopyWeiboTextClickListener implements View.OnClickListener {
	
	final MyCouponAty coupon;
	
	CopyWeiboTextClickListener(MyCouponAty coupon){
		this.coupon = coupon;
	}
	@Override
	public void onClick(View v) {
		//获取系统剪贴板  
		ClipboardManager clipboard = (ClipboardManager) coupon.getSystemService(Context.CLIPBOARD_SERVICE);
		//写入需要复制的文本
		clipboard.setText(coupon.inviteInfo.getInviteeShareWeiboText().trim());
		AppUtils.showAlertDialog(coupon, clipboard.getText().toString(), null);
	}

}
