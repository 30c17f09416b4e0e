package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's response (com.tencent.mm.sdk), which no registry serves.
 */
public abstract class BaseResp {
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_COMM = -1;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}

	public int errCode;
	public String transaction;
	public String openId;

	/** One of ConstantsAPI's command types. */
	public abstract int getType();
}
