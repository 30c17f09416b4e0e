/*
 * Click handler that keeps the share text captured when bindShareListeners ran, and on each click
 * passes it with code 3 to the helper the owning ShareAty holds at that moment.
 */
package com.zalnovex.gs.android.activity;

import android.util.Log;
import android.view.View;

class FriendsShareListener implements View.OnClickListener {
	final ShareAty owner;
	private final String title;
	private final String content;
	private final String link;
	  
	FriendsShareListener(ShareAty owner,String title,String content,String link) {
		this.owner=owner;
		this.title=title;
		this.content=content;
		this.link=link;
	}
	@Override
	public void  onClick(View v) {
		Log.v("flag", "shareFriends");
		// 3: WeChat moments
    	owner.shareHelper.shareWebpage(title, content, link, 3);
	}
}
