/*
 * Acknowledges a user-gift update with no fields of its own. The outcome travels only in the
 * standard fields passed to Response.
 */
package com.zenbelor.dorsaria.pojo.gift.responses;

import com.zenbelor.dorsaria.pojo.base.Response;

public class UpdateUserGiftResponse extends Response {

	public UpdateUserGiftResponse() {
		super();
	}
	
	public UpdateUserGiftResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
		super(sessionId, responseId, responseCode, responseMessage, serverVersion);
	}

}
