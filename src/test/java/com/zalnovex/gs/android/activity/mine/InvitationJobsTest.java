/*
 * Robolectric test for the invitation screen. It reads another member's invitation code from the
 * server, logs the app in as a second member and opens the screen. It then checks the shown code
 * and texts, the detail alert, the WeChat, Weibo and copy share buttons, and redeeming a code: too
 * short, accepted, then refused as already used.
 */
package com.zalnovex.gs.android.activity.mine;

import static com.zalnovex.gs.android.testsupport.Ui.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class InvitationJobsTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	/**
	 * Returns the message of the most recently created AlertDialog as text.
	 */
	static String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * Clicks one share button in the popup and returns the request WXAPIFactory.lastRequest()
	 * holds after the click.
	 */
	static SendMessageToWX.Req shared(PopupWindow popup, int button) {
		popup.getContentView().findViewById(button).performClick();
		return (SendMessageToWX.Req) WXAPIFactory.lastRequest();
	}

	@Test
	public void invitationShowsCodeTextDetailSharesAndTakesAFriendsCode() throws Exception {
		// The friend's token is read while the server session belongs to the friend. The app is
		// then logged in as a different member, so later it redeems a code that is not its own.
		TestServer.login("13813811302");
		String friend = JSON.parseObject(HttpUtil.get(TestServer.start() + "/member/invitation", null))
				.getJSONObject("data").getString("invitationToken");
		TestServer.loginApp("13813811301");
		MyCouponAty activity = Robolectric.setupActivity(MyCouponAty.class);
		// The screen's invitation info arrives from the server after setup, so every assertion
		// waits for it.
		idleUntil(() -> activity.inviteInfo != null);
		// The couponTotal view shows the invitation token itself.
		assertEquals(activity.inviteInfo.getInvitationToken(), activity.couponTotal.getText().toString());
		assertEquals(activity.inviteInfo.getInviteeText() + activity.getString(R.string.invitee_detail),
				activity.<android.widget.TextView>findViewById(R.id.invite_text).getText().toString());
		activity.findViewById(R.id.invite_text).performClick();
		assertEquals(activity.inviteInfo.getInviteeDetailedText(), alert());

		activity.showShare(null);
		PopupWindow popup = shadowOf(GsApp.getInstance()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		SendMessageToWX.Req req = shared(popup, R.id.btn_share_weixin_friend);
		// The friend button sends to a chat session, and the group button below sends to the
		// timeline.
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
		assertEquals(activity.inviteInfo.getInviteeShareWeixinText(), req.message.description);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, shared(popup, R.id.btn_share_weixin_group).scene);
		popup.getContentView().findViewById(R.id.btn_share_weibo).performClick();
		// Weibo sharing starts a chooser whose wrapped intent carries the share text as
		// EXTRA_TEXT.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(activity.inviteInfo.getInviteeShareWeiboText(),
				((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
		popup.getContentView().findViewById(R.id.btn_share_weibo2).performClick();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// The copy button puts the Weibo text on the clipboard with surrounding whitespace
		// trimmed.
		assertEquals(activity.inviteInfo.getInviteeShareWeiboText().trim(), clipboard.getText().toString());

		EditText code = activity.findViewById(R.id.edit_coupon_code);
		// Two characters are under the four-character minimum the toast names.
		code.setText("AB");
		activity.setMyCoupon(null);
		assertEquals("请输入至少4位的邀请码", ShadowToast.getTextOfLatestToast());
		code.setText(friend);
		activity.setMyCoupon(null);
		idleUntil(() -> !activity.loadingDialog.isShowing());
		// The friend's code is accepted and an alert starting "邀请码使用成功" is shown.
		assertTrue(alert().startsWith("邀请码使用成功"));
		// Redeeming again is refused with a toast, since this member has already used a code.
		activity.setMyCoupon(null);
		idleUntil(() -> !activity.loadingDialog.isShowing());
		assertEquals("您已使用过邀请码", ShadowToast.getTextOfLatestToast());
	}
}
