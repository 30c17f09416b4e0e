/*
 * Starts a StubServer once per JVM, records its URL in the gs.server.url system property, and logs
 * test mobiles in through it with the app's HttpUtil. login first requests /text for the mobile,
 * then reads the code the server sent back through smsCode, then posts it to /member/qlogin.
 * loginApp also stores the member in GsApp's preferences.
 */
package com.zalnovex.gs.android.testsupport;

import java.util.HashMap;
import java.util.Map;

import app.util.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.Member;
import stubserver.StubServer;

/**
 * Starts the server stand-in (stubs/server) once per JVM on a loopback port and points the app at it
 * (system property gs.server.url, read by AppConfig.getServerUrl()). Call start() before a test talks to it.
 */
public final class TestServer {

	private TestServer() {
	}

	/** The server's URL; the first call starts it (the property keeps it once per JVM, across sandboxes). */
	public static synchronized String start() {
		String url = System.getProperty("gs.server.url");
		// If the property is already set, whether by an earlier call or by anything else, that URL
		// is used and no server starts.
		if (url == null) {
			try {
				url = new StubServer(0).url();
			} catch (Exception e) {
				// Wrapped so that callers need not declare a checked exception; since the property
				// stays unset, the next call tries to start a server again.
				throw new IllegalStateException(e);
			}
			System.setProperty("gs.server.url", url);
		}
		return url;
	}

	/** The last SMS code the server sent to this mobile (its SMS outbox), "" if none. */
	public static String smsCode(String mobile) throws Exception {
		return HttpUtil.getRaw(start() + "/sms/" + mobile, null);
	}

	/** Logs a mobile in at the server (a new mobile is a new member); the session cookie stays for later calls. */
	public static String login(String mobile) throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		params.put("type", "2");
		// /text comes before smsCode so the outbox holds a code to read. The map is then cleared
		// so mobile and type are not sent with the login.
		HttpUtil.get(start() + "/text", params);
		params.clear();
		params.put("loginName", mobile);
		params.put("validationCode", smsCode(mobile));
		return HttpUtil.postForm(start() + "/member/qlogin", params);
	}

	/**
	 * Logs a mobile in and leaves the app logged in as the login screen does (login name and member in
	 * GsApp's preferences), then lets GsApp load them again. For tests of screens that need a login.
	 */
	public static Member loginApp(String mobile) throws Exception {
		JsonResult result = JSON.parseObject(login(mobile), JsonResult.class);
		// getData's value becomes a Member by writing it to JSON and reading it back as that
		// class.
		Member member = JSON.parseObject(JSON.toJSONString(result.getData()), Member.class);
		GsApp app = GsApp.getInstance();
		// commit writes synchronously, so loadUserInfo reads the new values.
		app.preferences.edit().putString("loginName", mobile).putString("member", JSON.toJSONString(member)).commit();
		app.loadUserInfo();
		return member;
	}
}
