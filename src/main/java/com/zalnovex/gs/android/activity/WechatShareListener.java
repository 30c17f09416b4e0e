/*
 * Click handler that sends its stored title, content and link to the owner's shareHelper with code
 * 2. It reads shareHelper at click time, not when the handler is built.
 */
package com.zalnovex.gs.android.activity;

import android.util.Log;
import android.view.View;

class WechatShareListener implements View.OnClickListener {
	
	final ShareAty owner;
	private final String title;
	private final String content;
	private final String link;
	  
	WechatShareListener(ShareAty owner,String title,String content,String link) {
		this.owner=owner;
		this.title=title;
		this.content=content;
		this.link=link;
	}
	@Override
	public void  onClick(View v) {
		Log.v("flag", "shareWechat");
		// 2: WeChat chat
    	owner.shareHelper.shareWebpage(title, content, link, 2);
	}
}
