/*
 * Acknowledges an invite deletion with no fields of its own. The outcome is carried only by the
 * standard fields passed to Response.
 */
package com.zenbelor.dorsaria.pojo.invite.responses;

import com.zenbelor.dorsaria.pojo.base.Response;

public class DeleteUserInviteResponse extends Response {

	public DeleteUserInviteResponse() {
		super();
	}
	
	public DeleteUserInviteResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
		super(sessionId, responseId, responseCode, responseMessage, serverVersion);
	}

}
