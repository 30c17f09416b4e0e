package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK's app message object (com.tencent.mm.sdk), which no registry serves.
 */
public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
	public String extInfo;
	public String filePath;
}
