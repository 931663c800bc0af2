/*
 * Acknowledges a gift-setting update with no fields of its own. The result is carried only by the
 * session, response id, code, message and server version passed to Response.
 */
package com.zenbelor.dorsaria.pojo.gift.responses;

import com.zenbelor.dorsaria.pojo.base.Response;

public class UpdateGiftSettingResponse extends Response {

	public UpdateGiftSettingResponse() {
		super();
	}
	
	public UpdateGiftSettingResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
		super(sessionId, responseId, responseCode, responseMessage, serverVersion);
	}

}
