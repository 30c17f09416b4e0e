/*
 * Wraps WeiboShareHelper to share a web page, passing the arguments to it in the order title,
 * content, url.
 */
package utils;

import android.app.Activity;

import app.util.WeiboShareHelper;

/**
 * 分享网页. The target: 1 微信好友, 2 微博, 3 QQ. QQ, like 微博, has no SDK in the app and goes to
 * the system share sheet.
 */
public class ShareHelper {
	private final WeiboShareHelper helper;

	public ShareHelper(Activity activity) {
		helper = new WeiboShareHelper(activity);
	}

	public void share(String url, String title, String content, int target) {
		// Target 1 passes 2 to shareWebpage; every other target, including 2 and 3, passes 1.
		helper.shareWebpage(title, content, url, target == 1 ? 2 : 1);
	}
}
