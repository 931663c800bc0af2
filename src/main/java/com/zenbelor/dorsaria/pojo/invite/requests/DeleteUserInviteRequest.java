package com.zenbelor.dorsaria.pojo.invite.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class DeleteUserInviteRequest extends Request {

	public DeleteUserInviteRequest() {
	}

	public DeleteUserInviteRequest(String sessionId, String requestId, String clientId, String clientVersion) {
		super(sessionId, requestId, clientId, clientVersion);
	}
}
