/*
 * Acknowledges that an invite was sent, with no fields of its own. The outcome is carried only by
 * the standard fields passed to Response.
 */
package com.zenbelor.dorsaria.pojo.invite.responses;

import com.zenbelor.dorsaria.pojo.base.Response;

/**
 * 发送邀约
 */
public class SendUserInviteResponse extends Response {

	public SendUserInviteResponse() {
		super();
	}
	
	public SendUserInviteResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
		super(sessionId, responseId, responseCode, responseMessage, serverVersion);
	}

}
