/*
 * Carries, on top of the common Request fields, the username a complaint targets. targetUsername
 * stays null until setTargetUsername is called, even after the four-argument constructor.
 */
package com.zenbelor.dorsaria.pojo.user.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class AddComplainRequest extends Request {
	private String targetUsername;

	public AddComplainRequest() {
	}

	public AddComplainRequest(String sessionId, String requestId, String clientId, String clientVersion) {
		super(sessionId, requestId, clientId, clientVersion);
	}

	public String getTargetUsername() {
		return targetUsername;
	}

	public void setTargetUsername(String targetUsername) {
		this.targetUsername = targetUsername;
	}
}
