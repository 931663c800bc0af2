/*
 * Query request carrying targetUsername next to the common Request fields. The field is never set
 * by a constructor, so it stays null until the setter is called.
 */
package com.zenbelor.dorsaria.pojo.user.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class QueryExternalUserinfoRequest extends Request {

	public QueryExternalUserinfoRequest() {
	}

	public QueryExternalUserinfoRequest(String sessionId,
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
