/*
 * Stand-in for the app's own server (the one behind AppConfig.getServerUrl()), which can't be had here.
 * It serves the paths the app calls, does the work in memory (seeded from seed.json beside it) and answers
 * in the JsonResult envelope {statusCode, message, data}: 1 ok, 3 a refusal, -1 not logged in, 0 bad input,
 * 2 a gift sold out. The login (/member/qlogin) sets the session cookie GSSESSION.
 * Also: GET /sms/{mobile} gives the last SMS code sent to a mobile (the SMS gateway's outbox), GET /feedback
 * the feedback received (what its readers would see), and
 * POST /member/recharge/alipay/callback (rechargeNumber) is the payment provider's notice that pays a recharge.
 * Run: java stubserver.StubServer [port]  (0 or none: a free port); it prints its URL.
 */
package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Serves HTTP on loopback from a JSON seed kept in memory. handle gathers query, form or JSON
 * input into a Req, takes the first route whose method and path segments agree ('*' takes any one
 * segment as an argument), finds the member by session cookie and runs the route inside
 * synchronized(this), so the shared maps, lists and seq change one request at a time. /member/
 * paths that isPublic does not list need a session; a Reply, returned or thrown, sets the status,
 * other exceptions give code 0, and Raw skips the envelope. Login needs the type-2 code that GET
 * /text stored, and checkCode removes it once it matches.
 */
public class StubServer {

	static final String COOKIE = "GSSESSION";
	static final long DAY = 86400000L;

	interface Route {
		Object run(Req r) throws Exception;
	}

	/** One request: path arguments (the '*' segments), query/form parameters, JSON body, the member of the session. */
	static final class Req {
		final List<String> args = new ArrayList<>();
		final Map<String, String> p = new HashMap<>();
		JSONObject json = new JSONObject();
		Member m;
		HttpExchange ex;
	}

	/** A reply other than "1, 成功": returned or thrown. */
	static final class Reply extends RuntimeException {
		final int code;
		final Object data;

		Reply(int code, String message, Object data) {
			super(message, null, false, false);
			this.code = code;
			this.data = data;
		}
	}

	/** A reply outside the envelope (plain text, a file). */
	static final class Raw {
		final String type;
		final byte[] bytes;

		Raw(String type, byte[] bytes) {
			this.type = type;
			this.bytes = bytes;
		}
	}

	static final class Member {
		final JSONObject json = new JSONObject(true);
		final List<JSONObject> coupons = new ArrayList<>(), balanceLog = new ArrayList<>(), pointsLog = new ArrayList<>(),
				orders = new ArrayList<>(), records = new ArrayList<>(), news = new ArrayList<>(), recharges = new ArrayList<>();
		String payPass, token;
		int quota;
		boolean openQuota, invited;
		double points;
	}

	public final JSONObject seed;
	final HttpServer http;
	final Map<String, Route> routes = new LinkedHashMap<>();
	final Map<String, Member> members = new LinkedHashMap<>();
	final Map<String, String> sessions = new HashMap<>(), codes = new HashMap<>(), sms = new HashMap<>();
	final List<JSONObject> stations = new ArrayList<>(), reports = new ArrayList<>(), feedback = new ArrayList<>();
	final List<String> grades;
	final Random random = new Random();
	int seq = 1000;

	public static void main(String[] args) throws Exception {
		StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(server.url());
		Thread.currentThread().join();
	}

	public StubServer(int port) throws IOException {
		try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
			seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
		}
		grades = seed.getJSONArray("grades").toJavaList(String.class);
		for (JSONObject s : list(seed, "stations")) {
			stations.add(station(s));
		}
		routes();
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		}));
		http.start();
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	// ---- the handler table ----

	void routes() {
		on("GET /apk/code", r -> new Raw("text/plain", seed.getString("apkVersion").getBytes()));
		on("GET /apk", r -> new Raw("application/vnd.android.package-archive", apk()));
		on("GET /file/*", r -> new Raw("image/png", png(r.args.get(0))));
		on("GET /sms/*", r -> new Raw("text/plain", sms.getOrDefault(r.args.get(0), "").getBytes()));
		on("GET /feedback", r -> feedback);
		on("GET /city", r -> each(list(seed, "cities"), c -> city(c.getIntValue("id"))));
		on("GET /price/std/*/*", r -> {
			JSONObject c = found(seedCity(Integer.parseInt(r.args.get(0))), "城市不存在");
			int g = grades.indexOf(r.args.get(1));
			if (g < 0) {
				throw refuse("油品不存在");
			}
			double std = c.getJSONArray("std").getDoubleValue(g), low = std;
			for (JSONObject s : stations) {
				JSONObject sp = priceOf(s, grades.get(g));
				if (s.getBooleanValue("partner") && s.getIntValue("city") == c.getIntValue("id") && sp != null) {
					low = Math.min(low, sp.getDoubleValue("price"));
				}
			}
			return obj("defaultPrice", std, "price", low);
		});
		on("GET /station", this::findStations);
		on("GET /station/*", r -> station(r.args.get(0)));
		on("GET /discovery/findTypes", r -> seed.getJSONArray("discoveryTypes"));
		on("GET /discovery/finds", r -> {
			String type = r.p.get("typeId"), base = "http://" + r.ex.getRequestHeaders().getFirst("Host") + "/file/";
			int city = ip(r, "cityId", 0);
			return page(r, each(list(seed, "discoveries"), d -> (type == null || type.equals(d.getString("type")))
					&& (d.getIntValue("city") == 0 || d.getIntValue("city") == city) ? obj("title", d.get("title"),
					"summary", d.get("summary"), "content", d.get("content"), "carousel", base + d.get("carousel")) : null));
		});
		on("GET /text", r -> {
			String mobile = r.p.getOrDefault("mobile", "");
			if (!mobile.matches("1\\d{10}")) {
				throw refuse("手机号码有误");
			}
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(r.p.get("type") + ":" + mobile, code);
			sms.put(mobile, code);
			return new Reply(1, "验证码已发送", null);
		});
		on("POST /member/qlogin", r -> {
			String mobile = r.p.getOrDefault("loginName", "");
			checkCode("2", mobile, r.p.get("validationCode"), null);
			Member m = members.computeIfAbsent(mobile, this::join);
			String sid = UUID.randomUUID().toString();
			sessions.put(sid, mobile);
			r.ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + sid + "; Path=/; HttpOnly");
			return m.json;
		});
		on("POST /member/feedback", r -> {
			if (r.p.getOrDefault("content", "").trim().isEmpty()) {
				throw refuse("反馈内容不能为空");
			}
			feedback.add(obj("content", r.p.get("content"), "type", r.p.get("type"), "member", r.m == null ? null : r.m.json.get("id")));
			return null;
		});
		on("GET /member/report", r -> page(r, each(reports, x -> (!r.p.containsKey("stationId")
				|| x.getString("stationId").equals(r.p.get("stationId"))) && (!r.p.containsKey("city")
				|| x.getString("city").equals(r.p.get("city"))) ? x : null)));
		on("POST /member/recharge/alipay/callback", r -> {
			for (Member m : members.values()) {
				for (JSONObject c : m.recharges) {
					if (c.getString("rechargeNumber").equals(r.p.get("rechargeNumber")) && !c.getBooleanValue("paid")) {
						c.put("paid", true);
						balance(m, c.getDoubleValue("money"), "账户充值");
						notify(m, "充值成功", "您的账户已充值" + c.get("money") + "元.");
						return c;
					}
				}
			}
			throw refuse("充值订单不存在或已支付");
		});
		// everything below needs the session
		on("POST /member/setpayment", r -> {
			checkCode("4", r.m.json.getString("mobile"), r.p.get("valicode"), r.m.json);
			if (r.p.getOrDefault("pass", "").isEmpty()) {
				throw new Reply(3, "支付密码不能为空", r.m.json);
			}
			r.m.payPass = r.p.get("pass");
			return r.m.json;
		});
		on("GET /member/payment/pass", r -> r.m.payPass != null);
		on("GET /member/payment/quota", r -> obj("quota", r.m.quota, "openQuota", r.m.openQuota));
		on("POST /member/payment/quota", r -> {
			if (r.m.payPass == null || !r.m.payPass.equals(r.p.get("password"))) {
				throw refuse("支付密码错误");
			}
			r.m.quota = ip(r, "quota", 0);
			r.m.openQuota = Boolean.parseBoolean(r.p.get("openQuota"));
			return obj("quota", r.m.quota, "openQuota", r.m.openQuota);
		});
		on("POST /member/profile", r -> {
			JSONObject profile = r.m.json.getJSONObject("profile");
			String name = r.p.get("name");
			for (Member o : members.values()) {
				if (o != r.m && name != null && name.equals(o.json.getJSONObject("profile").getString("name"))) {
					throw refuse("昵称已存在");
				}
			}
			for (String k : new String[] { "name", "gender", "region" }) {
				if (r.p.get(k) != null) {
					profile.put(k, r.p.get(k));
				}
			}
			return r.m.json;
		});
		on("GET /member/prefix", r -> {
			JSONArray out = new JSONArray();
			seed.getJSONObject("prefixes").forEach((k, v) -> out.add(obj("prefix", k, "suffix", Arrays.asList(((String) v).split("")))));
			return out;
		});
		on("POST /member/plate", r -> {
			JSONArray plates = r.m.json.getJSONArray("plateList");
			String prefix = r.p.getOrDefault("prefix", ""), infix = r.p.getOrDefault("infix", ""),
					number = r.p.getOrDefault("plateNumber", "").toUpperCase(), id = r.p.get("id");
			String suffix = seed.getJSONObject("prefixes").getString(prefix);
			if (suffix == null || infix.length() != 1 || !suffix.contains(infix) || !number.matches("[A-Z0-9]{5,6}")) {
				throw refuse("车牌号码有误");
			}
			for (JSONObject p : each(plates, x -> x)) {
				if (!p.getString("id").equals(id) && (prefix + infix + number).equals(p.getString("prefix")
						+ p.getString("infix") + p.getString("plateNumber"))) {
					throw refuse("车牌已存在");
				}
			}
			JSONObject plate = id == null ? obj("id", next()) : found(byId(plates, id), "车辆不存在");
			plate.fluentPut("prefix", prefix).fluentPut("infix", infix).fluentPut("plateNumber", number)
					.fluentPut("chassisNumber", r.p.get("chassisNumber")).fluentPut("engineeNumber", r.p.get("engineeNumber"));
			if (id == null) {
				plates.add(plate);
			}
			return plates;
		});
		on("DELETE /member/plate/*", r -> remove(r.m.json.getJSONArray("plateList"), r.args.get(0), "车辆不存在"));
		on("GET /member/profile/invoice_title", r -> r.m.json.getJSONArray("invoiceList"));
		on("POST /member/profile/invoice_title", r -> {
			JSONArray titles = r.m.json.getJSONArray("invoiceList");
			String title = r.p.getOrDefault("invoiceTitle", "").trim(), id = r.p.get("id");
			if (title.isEmpty()) {
				throw refuse("发票抬头不能为空");
			}
			if (id == null) {
				titles.add(obj("id", next(), "invoiceTitle", title));
			} else {
				found(byId(titles, id), "发票抬头不存在").put("invoiceTitle", title);
			}
			return titles;
		});
		on("DELETE /member/profile/invoice_title/*", r -> remove(r.m.json.getJSONArray("invoiceList"), r.args.get(0),
				"发票抬头不存在"));
		on("GET /member/record/amount", r -> {
			JSONObject last = r.m.orders.stream().filter(this::billable).findFirst().orElse(null);
			return obj("amount", invoiceable(r.m), "oilNumber", last == null ? "" : last.get("oilNumber"),
					"stationName", last == null ? "" : last.getJSONObject("station").get("name"));
		});
		on("POST /member/record", r -> {
			JSONObject rec = r.json;
			for (String k : new String[] { "invoiceTitle", "recipient", "phone", "address" }) {
				if (rec.getString(k) == null || rec.getString(k).trim().isEmpty()) {
					throw refuse("请填写完整的开票信息");
				}
			}
			double amount = invoiceable(r.m);
			if (amount <= 0) {
				throw refuse("没有可开发票的金额");
			}
			rec.fluentPut("id", next()).fluentPut("amount", amount).fluentPut("createdDate", now())
					.fluentPut("shippingDate", null).put("delivered", false);
			r.m.records.add(0, rec);
			return rec;
		});
		on("GET /member/record", r -> page(r, each(r.m.records, x -> !r.p.containsKey("delivered")
				|| x.getString("delivered").equals(r.p.get("delivered")) ? x : null)));
		on("GET /member/balance", r -> r.m.json.getDoubleValue("openBalance"));
		on("GET /member/balance/detailed", r -> page(r, r.m.balanceLog));
		on("POST /member/recharge", r -> {
			double money = r.json.containsKey("money") ? r.json.getDoubleValue("money") : dp(r, "money", 0);
			if (money <= 0) {
				throw refuse("充值金额有误");
			}
			String number = "R" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + next(), nonce = hex(16);
			JSONObject c = obj("rechargeNumber", number, "money", round2(money), "tn", hex(10), "paid", false,
					"createDate", now(), "appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000109", "prepayid", "wx" + hex(14),
					"noncestr", nonce, "timestamp", String.valueOf(now() / 1000), "package", "Sign=WXPay",
					"sign", Integer.toHexString((number + nonce).hashCode()).toUpperCase());
			r.m.recharges.add(0, c);
			return c;
		});
		on("GET /member/recharge", r -> page(r, r.m.recharges));
		on("GET /member/coupon", r -> page(r, each(r.m.coupons, c -> (!r.p.containsKey("type")
				|| c.getJSONObject("coupon").getString("type").equals(r.p.get("type")))
				&& ("0".equals(r.p.getOrDefault("status", "0")) || status(c) == ip(r, "status", 0)) ? view(c) : null)));
		on("GET /member/coupon/count", r -> obj("voucherCoupon", usable(r.m, null, "1").size(), "refuelingCoupon",
				usable(r.m, null, "2").size()));
		on("GET /member/coupon/station", r -> usable(r.m, station(r.p.get("stationId")), r.p.get("type")));
		on("GET /member/coupon/point/*", r -> {
			JSONObject g = found(byId(list(seed, "gifts"), r.args.get(0)), "礼品不存在");
			if (g.getIntValue("surplus") <= 0) {
				throw new Reply(2, "礼品已兑完", null);
			}
			if (r.m.points < g.getDoubleValue("points")) {
				throw refuse("积分不足");
			}
			points(r.m, -g.getDoubleValue("points"), "兑换" + g.getString("name"));
			g.put("surplus", g.getIntValue("surplus") - 1);
			return view(give(r.m, g.getJSONObject("coupon"), g.getInteger("city")));
		});
		on("GET /member/points", r -> r.m.points);
		on("GET /member/points/detailed", r -> page(r, each(r.m.pointsLog, x -> "2".equals(r.p.get("type"))
				== (x.getDoubleValue("points") < 0) ? x : null)));
		on("GET /member/gift", r -> page(r, each(list(seed, "gifts"), g -> g.getIntValue("city") == ip(r, "cityId", 0)
				? obj("id", g.get("id"), "name", g.get("name"), "points", g.get("points"), "content", g.get("content"),
						"startTime", now() - 30 * DAY, "endTime", now() + 60 * DAY, "coupon", coupon(g.getJSONObject("coupon"),
								g.getInteger("city")).fluentPut("surplus", g.get("surplus")))
				: null)));
		on("POST /member/order", this::order);
		on("GET /member/order", r -> page(r, each(r.m.orders, o -> !o.getBooleanValue("hidden") && (!r.p.containsKey("grep")
				|| ("1".equals(r.p.get("grep")) ? o.getBooleanValue("paid")
						: !o.getBooleanValue("paid") && !o.getBooleanValue("canceled"))) ? o : null)));
		on("DELETE /member/order/*", r -> {
			JSONObject o = found(byId(r.m.orders, r.args.get(0)), "订单不存在");
			if (!o.getBooleanValue("paid") && !o.getBooleanValue("canceled")) {
				o.put("canceled", true);
				JSONObject c = byId(r.m.coupons, o.getString("couponId"));
				if (c != null) {
					c.put("status", 0);
				}
			} else {
				o.put("hidden", true);
			}
			return null;
		});
		on("POST /member/porder", r -> {
			JSONObject o = found(byId(r.m.orders, r.p.get("orderId")), "订单不存在");
			double pay = o.getDoubleValue("amount");
			if (o.getBooleanValue("paid") || o.getBooleanValue("canceled")) {
				throw refuse("订单已支付或已取消");
			}
			if (r.m.json.getDoubleValue("openBalance") < pay) {
				throw refuse("余额不足");
			}
			JSONObject st = station(o.getString("stationId"));
			balance(r.m, -pay, "加油消费 " + st.getString("name"));
			o.fluentPut("paid", true).fluentPut("postDate", now()).put("paymentType", "余额支付");
			st.put("orderNumber", st.getIntValue("orderNumber") + 1);
			if (Math.floor(pay) > 0) {
				points(r.m, Math.floor(pay), "加油获得积分");
			}
			notify(r.m, "订单支付成功", "订单" + o.getString("orderNumber") + "已支付" + pay + "元.");
			return o;
		});
		on("POST /member/order/refund", r -> {
			JSONObject o = found(byId(r.m.orders, r.json.getString("id")), "订单不存在");
			double money = r.json.getDoubleValue("refundedMoney");
			if (!o.getBooleanValue("paid") || o.getBooleanValue("refunded") || money <= 0 || money > o.getDoubleValue("amount")) {
				throw refuse("该订单不能退款");
			}
			o.fluentPut("refunded", true).fluentPut("refundedMoney", money).put("refundedReason", r.json.get("refundedReason"));
			balance(r.m, money, "订单退款");
			notify(r.m, "退款成功", "订单" + o.getString("orderNumber") + "已退款" + money + "元.");
			return o;
		});
		on("GET /member/stat/summary", r -> {
			List<JSONObject> os = month(r);
			double amount = 0, fuel = 0, litres = 0;
			for (JSONObject o : os) {
				amount += o.getDoubleValue("amount");
				fuel += o.getDoubleValue("orderAmount");
				litres += o.getDoubleValue("quantity");
			}
			return obj("oilingCount", String.valueOf(os.size()), "oilingAmount", String.format("%.2f", amount),
					"averagePrice", String.format("%.2f", litres > 0 ? fuel / litres : 0));
		});
		on("GET /member/stat/detail", this::month);
		on("GET /member/newsfeed", r -> r.m.news);
		on("POST /member/newsfeed/read", r -> {
			String id = r.p.getOrDefault("newsId", "");
			r.m.news.forEach(n -> n.put("read", n.getBooleanValue("read") || id.isEmpty() || id.equals(n.getString("id"))));
			return null;
		});
		on("DELETE /member/newsfeed/clear", r -> {
			r.m.news.clear();
			return null;
		});
		on("GET /member/newsfeed/Unreadcount", r -> (int) r.m.news.stream().filter(n -> !n.getBooleanValue("read")).count());
		on("GET /member/invitation", r -> {
			JSONObject c = seed.getJSONObject("inviteCoupon");
			String gift = c.getString("amount") + "元" + (c.getIntValue("type") == 1 ? "代金券" : "加油券");
			return obj("invitationToken", r.m.token, "inviteeText", "好友填写您的邀请码, 双方各得" + gift,
					"inviteeDetailedText", "1. 好友在\"我的优惠券\"中输入邀请码 " + r.m.token + "\n2. 双方各得" + gift + "\n3. 每人只能使用一次邀请码",
					"inviteeShareWeixinText", "用加油助手手机加油, 输入我的邀请码 " + r.m.token + " 得" + gift,
					"inviteeShareWeiboText", "我在用#加油助手#, 输入邀请码 " + r.m.token + " 即得" + gift);
		});
		on("POST /member/invitation", r -> {
			String token = r.p.getOrDefault("invitationToken", "").trim().toUpperCase();
			Member inviter = members.values().stream().filter(o -> o.token.equals(token)).findFirst().orElse(null);
			if (inviter == null || inviter == r.m || r.m.invited) {
				throw refuse(inviter == null ? "邀请码无效" : inviter == r.m ? "不能使用自己的邀请码" : "您已使用过邀请码");
			}
			r.m.invited = true;
			give(r.m, seed.getJSONObject("inviteCoupon"), null);
			give(inviter, seed.getJSONObject("inviteCoupon"), null);
			return new Reply(1, "邀请码使用成功, 获得" + seed.getJSONObject("inviteCoupon").getString("name"), null);
		});
		on("POST /member/sharePrice", r -> {
			JSONObject st = station(r.json.getString("stationId"));
			List<JSONObject> shared = list(r.json, "shareInfoPrice");
			if (shared.isEmpty()) {
				throw refuse("请填写油价");
			}
			for (JSONObject s : shared) {
				if (priceOf(st, s.getString("oilNumber")) == null || s.getDoubleValue("price") <= 0) {
					throw refuse("油价有误");
				}
			}
			String mobile = r.m.json.getString("mobile"), name = r.m.json.getJSONObject("profile").getString("name");
			for (JSONObject s : shared) {
				JSONObject sp = priceOf(st, s.getString("oilNumber"));
				sp.fluentPut("reportDate", now()).fluentPut("reportMobile", mobile.substring(0, 3) + "****" + mobile.substring(7))
						.put("reportName", name);
				if (!st.getBooleanValue("partner")) {
					sp.put("price", s.getDoubleValue("price"));
				}
				reports.add(0, obj("id", next(), "stationId", st.get("id"), "stationName", st.get("name"), "city", st.get("city"),
						"oilNumber", s.get("oilNumber"), "price", s.getDoubleValue("price"), "reportDate", now(), "reportMobile",
						sp.get("reportMobile"), "reportName", name, "memberId", r.m.json.get("id")));
			}
			points(r.m, 5 * shared.size(), "晒油价获得积分");
			return obj("points", 5 * shared.size());
		});
		on("GET /member/soprice", r -> {
			JSONObject st = station(r.p.get("stationId"));
			return each(list(st, "priceList"), sp -> obj("stationId", st.get("id"), "oilNumber", sp.get("oilNumber"), "price",
					sp.get("price"), "rank", 1 + stations.stream().filter(o -> o.getIntValue("city") == st.getIntValue("city")
							&& priceOf(o, sp.getString("oilNumber")) != null && priceOf(o, sp.getString("oilNumber"))
									.getDoubleValue("price") < sp.getDoubleValue("price")).count()));
		});
	}

	void on(String key, Route route) {
		routes.put(key, route);
	}

	// ---- serving ----

	void handle(HttpExchange ex) throws IOException {
		Object out;
		try {
			Req r = new Req();
			r.ex = ex;
			String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod(),
					type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")),
					body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			parse(ex.getRequestURI().getRawQuery(), r.p);
			if (type.startsWith("application/x-www-form-urlencoded")) {
				parse(body, r.p);
			} else if (type.startsWith("application/json") && !body.isEmpty()) {
				r.json = JSON.parseObject(body);
			}
			Route route = match(method + " " + path, r.args);
			if (route == null) {
				send(ex, 404, "text/plain", ("no route: " + method + " " + path).getBytes());
				return;
			}
			synchronized (this) {
				r.m = members.get(sessions.get(cookie(ex)));
				if (r.m == null && path.startsWith("/member/") && !isPublic(path)) {
					throw new Reply(-1, "请先登录", null);
				}
				out = route.run(r);
			}
		} catch (Reply reply) {
			out = reply;
		} catch (Exception e) {
			out = new Reply(0, "请求有误: " + e, null);
		}
		if (out instanceof Raw) {
			send(ex, 200, ((Raw) out).type, ((Raw) out).bytes);
			return;
		}
		Reply reply = out instanceof Reply ? (Reply) out : new Reply(1, "成功", out);
		String json = JSON.toJSONString(obj("statusCode", reply.code, "message", reply.getMessage(), "data", reply.data));
		send(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
	}

	static boolean isPublic(String path) {
		return path.equals("/member/qlogin") || path.equals("/member/feedback") || path.equals("/member/report")
				|| path.equals("/member/recharge/alipay/callback");
	}

	Route match(String request, List<String> args) {
		String[] want = request.split("[ /]", -1);
		for (Map.Entry<String, Route> e : routes.entrySet()) {
			String[] have = e.getKey().split("[ /]", -1);
			args.clear();
			boolean ok = have.length == want.length;
			for (int i = 0; ok && i < have.length; i++) {
				if (have[i].equals("*")) {
					args.add(want[i]);
				} else {
					ok = have[i].equals(want[i]);
				}
			}
			if (ok) {
				return e.getValue();
			}
		}
		return null;
	}

	static void parse(String query, Map<String, String> into) {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
					eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	static String cookie(HttpExchange ex) {
		for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
			for (String c : header.split(";")) {
				if (c.trim().startsWith(COOKIE + "=")) {
					return c.trim().substring(COOKIE.length() + 1);
				}
			}
		}
		return "";
	}

	static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	// ---- members ----

	Member join(String mobile) {
		Member m = new Member();
		int id = members.size() + 1001;
		m.token = Integer.toString(id * 7919 + 46656, 36).toUpperCase();
		m.json.fluentPut("id", id).fluentPut("loginName", mobile).fluentPut("mobile", mobile).fluentPut("openBalance", 0.0)
				.fluentPut("plateList", new JSONArray()).fluentPut("invoiceList", new JSONArray())
				.put("profile", obj("name", "用户" + mobile.substring(7), "gender", "", "region", ""));
		JSONObject welcome = seed.getJSONObject("welcome");
		balance(m, welcome.getDoubleValue("balance"), "新用户体验金");
		points(m, welcome.getDoubleValue("points"), "注册赠送积分");
		for (JSONObject c : list(welcome, "coupons")) {
			give(m, c, null);
		}
		List<JSONObject> news = list(seed, "news");
		for (int i = 0; i < news.size(); i++) {
			m.news.add(obj("id", next(), "title", news.get(i).get("title"), "content", news.get(i).get("content"),
					"createdDate", now() - i * 3600000L, "read", false));
		}
		return m;
	}

	void checkCode(String type, String mobile, String code, Object data) {
		if (code == null || !code.equals(codes.get(type + ":" + mobile))) {
			throw new Reply(3, "验证码错误", data);
		}
		codes.remove(type + ":" + mobile);
	}

	void balance(Member m, double amount, String remark) {
		m.json.put("openBalance", round2(m.json.getDoubleValue("openBalance") + amount));
		m.balanceLog.add(0, obj("amount", round2(amount), "postDate", now(), "remark", remark));
	}

	void points(Member m, double points, String remark) {
		m.points += points;
		m.pointsLog.add(0, obj("remark", remark, "postDate", now(), "points", points));
	}

	void notify(Member m, String title, String content) {
		m.news.add(0, obj("id", next(), "title", title, "content", content, "createdDate", now(), "read", false));
	}

	JSONObject give(Member m, JSONObject template, Integer city) {
		JSONObject item = obj("id", next(), "status", 0, "coupon", coupon(template, city));
		m.coupons.add(0, item);
		return item;
	}

	JSONObject coupon(JSONObject t, Integer city) {
		return obj("name", t.get("name"), "type", t.get("type"), "amount", t.get("amount"), "validAt", now(),
				"expireAt", now() + t.getIntValue("days") * DAY, "city", city == null ? null : city(city));
	}

	/** 0 usable, 1 used, 2 expired. */
	int status(JSONObject item) {
		return item.getIntValue("status") == 0 && item.getJSONObject("coupon").getLongValue("expireAt") < now() ? 2
				: item.getIntValue("status");
	}

	JSONObject view(JSONObject item) {
		return obj("id", item.get("id"), "status", status(item), "coupon", item.get("coupon"));
	}

	/** Usable coupons of a type (null: any), for a station (null: any). */
	List<JSONObject> usable(Member m, JSONObject station, String type) {
		return each(m.coupons, c -> status(c) == 0 && (type == null || type.equals(c.getJSONObject("coupon").getString("type")))
				&& (station == null || c.getJSONObject("coupon").getJSONObject("city") == null || station.getIntValue("city")
						== c.getJSONObject("coupon").getJSONObject("city").getIntValue("id")) ? view(c) : null);
	}

	boolean billable(JSONObject o) {
		return o.getBooleanValue("paid") && !o.getBooleanValue("refunded");
	}

	double invoiceable(Member m) {
		double sum = 0;
		for (JSONObject o : m.orders) {
			sum += billable(o) ? o.getDoubleValue("amount") : 0;
		}
		for (JSONObject rec : m.records) {
			sum -= rec.getDoubleValue("amount");
		}
		return round2(sum);
	}

	// ---- orders ----

	Object order(Req r) {
		JSONObject q = r.json, st = station(q.getString("stationId"));
		if (!st.getBooleanValue("partner")) {
			throw refuse("该加油站暂不支持手机下单");
		}
		JSONObject sp = found(priceOf(st, q.getString("oilNumber")), "该加油站没有此油品");
		double amount = round2(q.getDoubleValue("orderAmount")), price = sp.getDoubleValue("price"), pay = amount;
		if (amount <= 0) {
			throw refuse("请输入加油金额");
		}
		String couponId = q.getString("couponId");
		if (couponId != null && !couponId.isEmpty()) {
			found(byId(usable(r.m, st, null), couponId), "优惠券不可用");
			JSONObject c = byId(r.m.coupons, couponId);
			c.put("status", 1);
			pay = Math.max(0, round2(amount - c.getJSONObject("coupon").getDoubleValue("amount")));
		}
		JSONObject o = obj("id", next(), "orderNumber", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + seq,
				"stationId", st.get("id"), "gunNumber", q.get("gunNumber"), "oilNumber", sp.get("oilNumber"), "plateNumber",
				q.get("plateNumber"), "price", price, "quantity", round2(amount / price), "measure", "升", "orderAmount", amount,
				"amount", pay, "paid", false, "canceled", false, "createDate", now(), "paymentType", null, "invoiceTitle",
				q.get("invoiceTitle"), "couponId", couponId, "station", JSON.parseObject(st.toJSONString()));
		r.m.orders.add(0, o);
		return o;
	}

	/** Paid orders of the month monthofYear ("2015-3"). */
	List<JSONObject> month(Req r) {
		String[] ym = r.p.getOrDefault("monthofYear", "").split("-");
		Calendar from = Calendar.getInstance();
		from.clear();
		from.set(Integer.parseInt(ym[0]), Integer.parseInt(ym[1]) - 1, 1);
		Calendar to = (Calendar) from.clone();
		to.add(Calendar.MONTH, 1);
		return each(r.m.orders, o -> o.getBooleanValue("paid") && o.getLongValue("postDate") >= from.getTimeInMillis()
				&& o.getLongValue("postDate") < to.getTimeInMillis() ? o : null);
	}

	// ---- stations and cities ----

	JSONObject station(JSONObject s) {
		JSONArray std = seedCity(s.getIntValue("city")).getJSONArray("std"), prices = new JSONArray(), guns = new JSONArray();
		List<Integer> own = s.containsKey("grades") ? s.getJSONArray("grades").toJavaList(Integer.class) : List.of(0, 1, 2, 3);
		for (int g : own) {
			double price = round2(std.getDoubleValue(g) - s.getDoubleValue("off"));
			prices.add(obj("id", s.getString("id") + "-" + g, "oilNumber", grades.get(g), "defaultPrice", std.get(g),
					"regulatedPrice", std.get(g), "price", price, "reportDate", 0, "reportMobile", "", "reportName", ""));
			guns.add(obj("number", String.valueOf(guns.size() + 1), "oilNumber", grades.get(g), "price", price));
		}
		JSONArray mark = s.getJSONArray("mark");
		double average = round2((mark.getDoubleValue(0) + mark.getDoubleValue(1) + mark.getDoubleValue(2) + mark.getDoubleValue(3)) / 4);
		return obj("id", s.get("id"), "name", s.get("name"), "address", s.get("address"), "location", obj("latitude", s.get("lat"),
				"longitude", s.get("lng")), "logo", "station" + s.get("id") + ".png", "mark", obj("attitude", mark.get(0), "condition",
				mark.get(1), "quality", mark.get(2), "discount", mark.get(3), "average", average), "priceList", prices,
				"gunList", guns, "promotion", s.get("promotion"), "orderNumber", s.get("orders"), "partner", s.get("partner"),
				"city", s.get("city"));
	}

	JSONObject station(String id) {
		return found(byId(stations, id), "加油站不存在");
	}

	static JSONObject priceOf(JSONObject station, String grade) {
		return list(station, "priceList").stream().filter(p -> p.getString("oilNumber").equals(grade)).findFirst().orElse(null);
	}

	JSONObject seedCity(int id) {
		return list(seed, "cities").stream().filter(c -> c.getIntValue("id") == id).findFirst().orElse(null);
	}

	/** A city as the app reads it (without the standard prices). */
	JSONObject city(int id) {
		JSONObject c = seedCity(id);
		return c == null ? null : obj("id", id, "name", c.get("name"), "initials", c.get("initials"), "recommended",
				c.get("recommended"), "platePrefix", c.get("platePrefix"));
	}

	/**
	 * Stations in a city (else within 50 km of lat/lng), by name or address, partners only, with a fuel grade;
	 * sorted by grep: 1 partners first then distance, 3 price of oilNumber, 4 rating, otherwise distance.
	 */
	Object findStations(Req r) {
		double lat = dp(r, "lat", 0), lng = dp(r, "lng", 0);
		boolean here = lat != 0 || lng != 0;
		String city = r.p.get("city"), name = r.p.getOrDefault("name", ""), grade = r.p.get("oilNumber");
		List<JSONObject> found = each(stations, s -> (city != null ? city.equals(s.getString("city"))
				: !here || km(s, lat, lng) <= 50) && (s.getString("name").contains(name) || s.getString("address").contains(name))
				&& (!"true".equals(r.p.get("partner")) || s.getBooleanValue("partner"))
				&& (grade == null || priceOf(s, grade) != null) ? s : null);
		Comparator<JSONObject> near = Comparator.comparingDouble(s -> here ? km(s, lat, lng) : 0);
		String sortGrade = grade == null ? "95#" : grade;
		switch (r.p.getOrDefault("grep", "2")) {
		case "1":
			found.sort(Comparator.<JSONObject, Boolean>comparing(s -> !s.getBooleanValue("partner")).thenComparing(near));
			break;
		case "3":
			found.sort(Comparator.comparingDouble(s -> priceOf(s, sortGrade) == null ? Double.MAX_VALUE
					: priceOf(s, sortGrade).getDoubleValue("price")));
			break;
		case "4":
			found.sort(Comparator.comparingDouble(s -> -s.getJSONObject("mark").getDoubleValue("average")));
			break;
		default:
			found.sort(near);
		}
		return page(r, found);
	}

	static double km(JSONObject s, double lat, double lng) {
		JSONObject at = s.getJSONObject("location");
		double dLat = Math.toRadians(at.getDoubleValue("latitude") - lat), dLng = Math.toRadians(at.getDoubleValue("longitude") - lng);
		double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
				* Math.cos(Math.toRadians(at.getDoubleValue("latitude"))) * Math.pow(Math.sin(dLng / 2), 2);
		return 12742 * Math.asin(Math.sqrt(a));
	}

	// ---- files ----

	/** A station logo or picture: a small square in a colour taken from its name. */
	static byte[] png(String name) throws IOException {
		BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.6f, 0.85f);
		for (int i = 0; i < 48 * 48; i++) {
			image.setRGB(i % 48, i / 48, rgb);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/** The update package: a zip holding its version and some content. */
	byte[] apk() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("version.txt"));
			zip.write(("versionCode=" + seed.getString("apkVersion")).getBytes());
			byte[] content = new byte[48 * 1024];
			random.nextBytes(content);
			zip.putNextEntry(new ZipEntry("classes.dex"));
			zip.write(content);
		}
		return out.toByteArray();
	}

	// ---- shared helpers ----

	static JSONObject obj(Object... kv) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i < kv.length; i += 2) {
			o.put((String) kv[i], kv[i + 1]);
		}
		return o;
	}

	/** The array under key, its elements as they are (changes stay). */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	static List<JSONObject> list(JSONObject o, String key) {
		JSONArray a = o.getJSONArray(key);
		return a == null ? new ArrayList<>() : (List) a;
	}

	/** Maps each element (null drops it). */
	static List<JSONObject> each(List<?> in, Function<JSONObject, JSONObject> f) {
		List<JSONObject> out = new ArrayList<>();
		for (Object t : in) {
			JSONObject o = f.apply((JSONObject) t);
			if (o != null) {
				out.add(o);
			}
		}
		return out;
	}

	static JSONObject byId(List<?> in, String id) {
		for (Object o : in) {
			if (((JSONObject) o).getString("id").equals(id)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	static JSONArray remove(JSONArray in, String id, String missing) {
		in.remove(found(byId(in, id), missing));
		return in;
	}

	static <T> T found(T value, String missing) {
		if (value == null) {
			throw refuse(missing);
		}
		return value;
	}

	static Reply refuse(String message) {
		return new Reply(3, message, null);
	}

	static List<JSONObject> page(Req r, List<JSONObject> all) {
		int size = ip(r, "size", 10), from = Math.min(all.size(), ip(r, "page", 0) * size);
		return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
	}

	static int ip(Req r, String key, int def) {
		String v = r.p.get(key);
		return v == null || v.isEmpty() ? def : Integer.parseInt(v);
	}

	static double dp(Req r, String key, double def) {
		String v = r.p.get(key);
		return v == null || v.isEmpty() ? def : Double.parseDouble(v);
	}

	static double round2(double v) {
		return Math.round(v * 100) / 100.0;
	}

	static long now() {
		return System.currentTimeMillis();
	}

	String next() {
		return String.valueOf(++seq);
	}

	String hex(int bytes) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes; i++) {
			sb.append(String.format("%02x", random.nextInt(256)));
		}
		return sb.toString();
	}
}
