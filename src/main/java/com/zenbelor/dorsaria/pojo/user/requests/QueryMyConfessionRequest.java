/*
 * Query request without parameters of its own; only the common Request fields are carried, set
 * through the four-argument constructor.
 */
package com.zenbelor.dorsaria.pojo.user.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class QueryMyConfessionRequest extends Request {

	public QueryMyConfessionRequest() {
	}

	public QueryMyConfessionRequest(String sessionId, String requestId,
			String clientId, String clientVersion) {
		super(sessionId, requestId, clientId, clientVersion);
	}

}
