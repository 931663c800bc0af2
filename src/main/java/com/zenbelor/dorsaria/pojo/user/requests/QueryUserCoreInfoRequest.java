/*
 * Query request with targetUsername as its sole parameter beside the common Request fields. The
 * field stays null until its setter runs, because both constructors ignore it.
 */
package com.zenbelor.dorsaria.pojo.user.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class QueryUserCoreInfoRequest extends Request {

	public QueryUserCoreInfoRequest() {
	}

	public QueryUserCoreInfoRequest(String sessionId,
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
