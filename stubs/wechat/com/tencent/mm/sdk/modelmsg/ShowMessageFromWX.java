package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat SDK's show-message request (com.tencent.mm.sdk), which no registry serves.
 * Only WeChat sends it, and no WeChat is on the machine.
 */
public class ShowMessageFromWX {
	public static class Req extends BaseReq {
		public WXMediaMessage message;

		@Override
		public int getType() {
			return ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX;
		}
	}
}
