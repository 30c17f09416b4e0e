/*
 * Serializable invitation record: the invitation token plus four texts, for WeChat sharing, for
 * Weibo sharing, for the invitee and for details. Each starts as "" and is reached through a plain
 * getter and setter pair.
 */
package com.zalnovex.gs.model;

import java.io.Serializable;

/**文件说明:邀请码实体类
 */
public class InviteInfo implements Serializable {


    private static final long serialVersionUID = 2105505855009890023L;

    //"inviteeShareWeixinText": "分享给朋友文案",//分享给朋友文案
    private String inviteeShareWeixinText = "";

    //"inviteeDetailedText": null,//详细说明
    private String inviteeDetailedText = "";
    //"inviteeShareWeiboText": "分享到微博文案",//分享到微博文案
    private String inviteeShareWeiboText = "";
    //"invitationToken"//邀请码
    private String invitationToken = "";

    //"inviteeText"//受邀请人获得的文字
    private String inviteeText = "";

    public void setInviteeShareWeixinText(String inviteeShareWeixinText) {
	this.inviteeShareWeixinText = inviteeShareWeixinText;
    }

    public String getInviteeShareWeixinText() {
	return this.inviteeShareWeixinText;
    }

    /**
     * The "" default lasts only until a setter runs. The sample field above shows null for the
     * detailed text, and a null passed here is stored as it is, so getInviteeDetailedText can then
     * return null.
     */
    public void setInviteeDetailedText(String inviteeDetailedText) {
	this.inviteeDetailedText = inviteeDetailedText;
    }

    public String getInviteeDetailedText() {
	return this.inviteeDetailedText;
    }

    public void setInviteeShareWeiboText(String inviteeShareWeiboText) {
	this.inviteeShareWeiboText = inviteeShareWeiboText;
    }

    public String getInviteeShareWeiboText() {
	return this.inviteeShareWeiboText;
    }

    public void setInvitationToken(String invitationToken) {
	this.invitationToken = invitationToken;
    }

    public String getInvitationToken() {
	return this.invitationToken;
    }

    public void setInviteeText(String inviteeText) {
	this.inviteeText = inviteeText;
    }

    public String getInviteeText() {
	return this.inviteeText;
    }
}
