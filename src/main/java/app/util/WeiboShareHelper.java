/*
 * Shares a web page through either the WeChat SDK or the system share sheet, picked by target. The
 * WeChat API object is created and registered once per helper in the constructor. Each WeChat
 * share builds a webpage message and sends it as a request with its own transaction id. The share
 * overloads only forward to the two methods above.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 分享网页. The target: 1 微博, 2 微信好友, 3 微信朋友圈. WeChat targets go through the WeChat SDK;
 * 微博 has no SDK in the app, so its text (the non-empty parts of title, content and url) goes to the
 * system share sheet.
 */
public class WeiboShareHelper {
	private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

	private final Activity activity;
	private final IWXAPI wxApi;

	public WeiboShareHelper(Activity activity) {
		this.activity = activity;
		wxApi = WXAPIFactory.createWXAPI(activity, WX_APP_ID);
		wxApi.registerApp(WX_APP_ID);
	}

	public void shareWebpage(String title, String content, String url, int target) {
		// Note the argument order: title, content, url here, but url, title, content in
		// shareWebpageWithThumb.
		shareWebpageWithThumb(0, url, title, content, target);
	}

	/** thumbId 0: no thumbnail. */
	public void shareWebpageWithThumb(int thumbId, String url, String title, String content, int target) {
		// Any target other than 2 or 3, including 1, takes the share-sheet path.
		if (target != 2 && target != 3) {
			StringBuilder text = new StringBuilder();
			for (String part : new String[] { title, content, url }) {
				if (part != null && part.length() > 0) {
					// Parts join with one space, e.g. title "A", content null and url "u" give "A
					// u".
					text.append(text.length() > 0 ? " " : "").append(part);
				}
			}
			Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
					text.toString());
			// The chooser is shown every time, with no default app.
			activity.startActivity(Intent.createChooser(send, "分享到"));
			return;
		}
		WXWebpageObject page = new WXWebpageObject();
		page.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(page);
		msg.title = title;
		msg.description = content;
		if (thumbId != 0) {
			// The thumbnail is decoded from the drawable resource at full size.
			msg.setThumbImage(BitmapFactory.decodeResource(activity.getResources(), thumbId));
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds tells requests apart.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		// 2 sends to a chat, 3 to the timeline.
		req.scene = target == 2 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		wxApi.sendReq(req);
	}

	public void share(String title, String content, String url, int target) {
		shareWebpage(title, content, url, target);
	}

	/**
	 * Same argument order as shareWebpageWithThumb.
	 */
	public void share(int thumbId, String url, String title, String content, int target) {
		shareWebpageWithThumb(thumbId, url, title, content, target);
	}
}
