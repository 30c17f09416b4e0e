/*
 * Sends one blocking HttpURLConnection request per call, so callers must stay off the main thread.
 * The public methods only choose the method, where the parameters go, and the Accept and
 * Content-Type headers. request makes sure the cookie handler is installed, writes the body and
 * reads the whole 2xx reply as UTF-8. Failures to connect or read, including the timeouts, come
 * out as IOException.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import android.content.Context;

import com.alibaba.fastjson.JSON;

/**
 * 服务器请求: GET/DELETE 的参数放在查询串, 表单 POST 的参数放在请求体, JSON POST 的请求体是 fastjson 序列化的对象.
 * 返回应答体文本; 服务器应答不是 2xx 时返回 null. 登录态靠会话 Cookie (init 装好的 CookieManager 保存).
 */
public class HttpUtil {

	private static final String UTF8 = "UTF-8";

	/**
	 * 装上进程内的 CookieManager, 让登录返回的会话 Cookie 随后续请求带上. 已装过则保留 (会话不丢).
	 */
	public static void init(Context context) {
		// Locking the class keeps two first requests from each installing a manager and losing the
		// other's cookies.
		synchronized (HttpUtil.class) {
			if (!(CookieHandler.getDefault() instanceof CookieManager)) {
				CookieHandler.setDefault(new CookieManager());
			}
		}
	}

	public static String get(String url, Map<String, String> params) throws IOException {
		return request("GET", withQuery(url, params), null, null, "application/json");
	}

	/** 不按 JSON 要求的原样文本, 如 /apk/code 的版本号. */
	public static String getRaw(String url, Map<String, String> params) throws IOException {
		// Trims spaces and line breaks around the text.
		String body = request("GET", withQuery(url, params), null, null, "*/*");
		return body == null ? null : body.trim();
	}

	public static String postForm(String url, Map<String, String> params) throws IOException {
		// Form parameters go only in the body; no query string is added.
		return request("POST", url, encode(params), "application/x-www-form-urlencoded; charset=UTF-8",
				"application/json");
	}

	public static String postJson(String url, Map<String, String> params, Object body) throws IOException {
		// Here params become the query string, and only body is serialized as JSON.
		return request("POST", withQuery(url, params), JSON.toJSONString(body),
				"application/json; charset=UTF-8", "application/json");
	}

	public static String delete(String url, Map<String, String> params) throws IOException {
		return request("DELETE", withQuery(url, params), null, null, "application/json");
	}

	private static String withQuery(String url, Map<String, String> params) throws UnsupportedEncodingException {
		String query = encode(params);
		return query.length() == 0 ? url : url + (url.indexOf('?') < 0 ? "?" : "&") + query;
	}

	/** 值为 null 的参数不发送. */
	private static String encode(Map<String, String> params) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (e.getValue() == null) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append('&');
				}
				// URLEncoder turns spaces into + and Chinese characters into UTF-8 percent
				// escapes; pairs follow the map's iteration order.
				sb.append(URLEncoder.encode(e.getKey(), UTF8)).append('=').append(URLEncoder.encode(e.getValue(), UTF8));
			}
		}
		return sb.toString();
	}

	private static String request(String method, String url, String body, String contentType, String accept)
			throws IOException {
		// init does not use its context, so null is passed just to make sure cookies are kept.
		init(null);
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod(method);
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setRequestProperty("Accept", accept);
			if (body != null) {
				byte[] bytes = body.getBytes(UTF8);
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", contentType);
				// With the length fixed, the body streams with a Content-Length header instead of
				// being buffered.
				conn.setFixedLengthStreamingMode(bytes.length);
				OutputStream out = conn.getOutputStream();
				out.write(bytes);
				out.close();
			}
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300) {
				// The error body is not read; callers only see null.
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			for (int n; (n = in.read(chunk)) > 0;) {
				buf.write(chunk, 0, n);
			}
			in.close();
			// The reply is decoded as UTF-8 whatever charset the server names.
			return buf.toString(UTF8);
		} finally {
			conn.disconnect();
		}
	}
}
