/*
 * Request naming, in targetUsername, the user the heart action is aimed at. The constructors set
 * only the common Request fields, so the target is set separately.
 */
package com.zenbelor.dorsaria.pojo.user.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class DoHeartRequest extends Request {
	private String targetUsername;

	public DoHeartRequest() {
	}

	public DoHeartRequest(String sessionId, String requestId, String clientId, String clientVersion) {
		super(sessionId, requestId, clientId, clientVersion);
	}

	public String getTargetUsername() {
		return targetUsername;
	}

	public void setTargetUsername(String targetUsername) {
		this.targetUsername = targetUsername;
	}
}
