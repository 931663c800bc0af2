package com.zenbelor.dorsaria.pojo.account.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class UpdateAccountInfoRequest extends Request {

	public UpdateAccountInfoRequest() {
	}

	public UpdateAccountInfoRequest(String sessionId, String requestId, String clientId, String clientVersion) {
		super(sessionId, requestId, clientId, clientVersion);
	}
}
