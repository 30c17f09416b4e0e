package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's request (com.tencent.mm.sdk), which no registry serves.
 */
public abstract class BaseReq {
	public String transaction;
	public String openId;

	/** One of ConstantsAPI's command types. */
	public abstract int getType();
}
