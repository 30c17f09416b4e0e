/*
 * Button handler built by bindShareListeners that forwards its captured title, content and link to
 * the owner's shareHelper with code 1. New text needs a new listener.
 */
package com.zalnovex.gs.android.activity;

import android.util.Log;
import android.view.View;

class WeiboShareListener implements View.OnClickListener {
	
	final ShareAty owner;
	private final String title;
	private final String content;
	private final String link;

	WeiboShareListener(ShareAty owner,String title,String content,String link) {
		this.owner=owner;
		this.title=title;
		this.content=content;
		this.link=link;
	}
	@Override
	public void onClick(View v) {
		Log.v("flag", " shareWeibo");
		// 1: Weibo
    	owner.shareHelper.shareWebpage(title, content, link, 1);
		
	}
	
}
