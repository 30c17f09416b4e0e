package com.zalnovex.gs.model;

public class WeChatParams {
	/*
	
	partnerid	商家向财付通申请的商家id	String(32)	
	prepayid	预支付订单	String(32)	
	noncestr	随机串，防重发	String(32)	
	timestamp	时间戳，防重发	String(32)	
	package	商家根据财付通文档填写的数据和签名	String(128)	根据商户提交的字段，签名生成。
	sign	商家根据微信开放平台文档对数据做的签名	String(32)	商家提交的所有字段，签名生成
*/
	public static final String APPID = "appid";
	/**
	 * These are parameter key names, not values; PACKAGEVALUE holds the key "package".
	 */
	public static final String PARTNERID = "partnerid";
	public static final String PREPAYID = "prepayid";
	public static final String NONCESTR = "noncestr";
	public static final String TIMESTAMP = "timestamp";
	public static final String PACKAGEVALUE = "package";
	public static final String SIGN = "sign";
	/**
	 * RECHARGENUMBER and MONEY spell the same names as ChargeParam's fields.
	 */
	public static final String RECHARGENUMBER="rechargeNumber";
	public static final String MONEY="money";
}
