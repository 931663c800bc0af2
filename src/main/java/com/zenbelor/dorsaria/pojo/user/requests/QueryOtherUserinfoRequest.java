/*
 * Query request naming another user through targetUsername. Neither constructor sets that field,
 * so it stays null until setTargetUsername is called.
 */
package com.zenbelor.dorsaria.pojo.user.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class QueryOtherUserinfoRequest extends Request {

	public QueryOtherUserinfoRequest() {
	}

	public QueryOtherUserinfoRequest(String sessionId, String requestId,
			String clientId, String clientVersion) {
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
