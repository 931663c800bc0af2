/*
 * Query request with a single targetUsername parameter. Both constructors leave it null, and the
 * four-argument one only passes session, request, client id and version to Request.
 */
package com.zenbelor.dorsaria.pojo.user.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class QueryDorsariaUserExternalInfoRequest extends Request {

	public QueryDorsariaUserExternalInfoRequest() {
	}

	public QueryDorsariaUserExternalInfoRequest(String sessionId,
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
