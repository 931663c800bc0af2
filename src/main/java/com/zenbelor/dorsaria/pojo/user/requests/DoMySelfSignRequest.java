/*
 * Request carrying a self-sign String. The constructors fill only the common Request fields, so
 * selfSign stays null until setSelfSign is called.
 */
package com.zenbelor.dorsaria.pojo.user.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class DoMySelfSignRequest extends Request {

	private String selfSign;

	public DoMySelfSignRequest() {
	}

	public DoMySelfSignRequest(String sessionId, String requestId, String clientId, String clientVersion) {
		super(sessionId, requestId, clientId, clientVersion);
	}

	public String getSelfSign() {
		return selfSign;
	}

	public void setSelfSign(String selfSign) {
		this.selfSign = selfSign;
	}

}
