/*
 * Request carrying confession text as a single String. The four-argument constructor forwards
 * session, request, client id and version to Request and leaves confession null until it is set.
 */
package com.zenbelor.dorsaria.pojo.user.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class DoMyConfessionRequest extends Request {

	private String confession;

	public DoMyConfessionRequest() {
	}

	public DoMyConfessionRequest(String sessionId, String requestId,
			String clientId, String clientVersion) {
		super(sessionId, requestId, clientId, clientVersion);
	}

	public String getConfession() {
		return confession;
	}

	public void setConfession(String confession) {
		this.confession = confession;
	}

}
