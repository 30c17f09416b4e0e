package com.tencent.mm.sdk.constants;

/**
 * Stand-in for the WeChat SDK's command types (com.tencent.mm.sdk), which no registry serves: what
 * BaseReq.getType and BaseResp.getType return.
 */
public interface ConstantsAPI {
	int COMMAND_SENDAUTH = 1;
	int COMMAND_SENDMESSAGE_TO_WX = 2;
	int COMMAND_GETMESSAGE_FROM_WX = 3;
	int COMMAND_SHOWMESSAGE_FROM_WX = 4;
	int COMMAND_PAY_BY_WX = 5;
	int COMMAND_LAUNCH_BY_WX = 6;
}
