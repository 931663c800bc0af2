/*
 * Holds no fields beyond those in Response. Its two constructors forward straight to Response, so
 * only the status values are carried.
 */
package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;

/**
 * @Package com.zenbelor.dorsaria.pojo.user.responses
 * @ClassName UpdateLookmeLogResponse
 */
public class UpdateLookmeLogResponse extends Response {

	public UpdateLookmeLogResponse() {

		super();
	}

	public UpdateLookmeLogResponse(String sessionToken, String transactionID, String status,
			String responseStatusMessage, String serverDate) {
		super(sessionToken, transactionID, status, responseStatusMessage, serverDate);
	}

}
