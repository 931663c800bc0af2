/*
 * Adds nothing to Response except its own type. Both constructors forward directly to Response, so
 * the reply carries only the status values held there.
 */
package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;

/**
 * @Package com.zenbelor.dorsaria.pojo.user.responses
 * @ClassName UpdateDorsariaLoginResponse
 */
public class UpdateDorsariaLoginResponse extends Response {

	public UpdateDorsariaLoginResponse() {

		super();
	}

	public UpdateDorsariaLoginResponse(String sessionToken, String transactionID, String status,
			String responseStatusMessage, String serverDate) {
		super(sessionToken, transactionID, status, responseStatusMessage, serverDate);
	}

}
