/*
 * Carries a new invite to another user: the recipient's username, an Integer type, the invite time
 * as a string, message text, an isSendMessage value and a further text field desci. The
 * constructors fill only Request's session and client fields, so every invite field stays null
 * until its setter is called.
 */
package com.zenbelor.dorsaria.pojo.invite.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

/**
 * 发送邀约
 */
public class SendUserInviteRequest extends Request {

	private String targetUsername;
	private Integer type;
	/**
	 * Kept as a String rather than a date type, so no format is checked here; any text the caller
	 * sets is stored as given.
	 */
	private String invitetime;
	private String content;
	/**
	 * Integer rather than boolean, so null (never set) stays distinct from any value sent.
	 */
	private Integer isSendMessage;
	private String  desci;

	public SendUserInviteRequest() {
		super();
	}
	
	public SendUserInviteRequest(String sessionId, String requestId, String clientId, String clientVersion) {
		super(sessionId, requestId, clientId, clientVersion);
	}

	public String getTargetUsername() {
		return targetUsername;
	}

	public void setTargetUsername(String targetUsername) {
		this.targetUsername = targetUsername;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getInvitetime() {
		return invitetime;
	}

	public void setInvitetime(String invitetime) {
		this.invitetime = invitetime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getIsSendMessage() {
		return isSendMessage;
	}

	public void setIsSendMessage(Integer isSendMessage) {
		this.isSendMessage = isSendMessage;
	}

	public String getDesci() {
		return desci;
	}

	public void setDesci(String desci) {
		this.desci = desci;
	}
	
	
}
