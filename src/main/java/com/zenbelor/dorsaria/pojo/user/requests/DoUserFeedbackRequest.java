/*
 * Request carrying free feedback text in content. Neither constructor assigns content, so it stays
 * null until setContent runs.
 */
package com.zenbelor.dorsaria.pojo.user.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class DoUserFeedbackRequest extends Request {

	private String content;

	public DoUserFeedbackRequest() {
	}

	public DoUserFeedbackRequest(String sessionId, String requestId, String clientId, String clientVersion) {
		super(sessionId, requestId, clientId, clientVersion);
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
