/*
 * Query request with one parameter, targetUsername, alongside the common Request fields. Neither
 * constructor assigns it, so it stays null until setTargetUsername runs.
 */
package com.zenbelor.dorsaria.pojo.user.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class QueryDorsariaUserCoreInfoRequest extends Request {

	public QueryDorsariaUserCoreInfoRequest() {
	}

	public QueryDorsariaUserCoreInfoRequest(String sessionId,
			String requestId, String clientId, String clientVersion) {
		super(sessionId, requestId, clientId, clientVersion);
	}

	private String targetUsername;

	public String getTargetUsername() {
		return targetUsername;
	}

	public void setTargetUsername(String targetUsername) {
		this.targetUsername = targetUsername;
	}

}
