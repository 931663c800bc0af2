/*
 * Adds no fields to Response and only exposes Response's no-argument and five-string constructors
 * under its own type. A reply of this kind carries nothing beyond the status values.
 */
package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;

/**
 * 扫描信息推送回复
 * 
 * @Package com.zenbelor.dorsaria.pojo.user.responses
 * @ClassName SendLookingInfoResponse
 */
public class SendLookingInfoResponse extends Response {

	public SendLookingInfoResponse() {

		super();
	}

	public SendLookingInfoResponse(String sessionToken, String transactionID, String status,
			String responseStatusMessage, String serverDate) {
		super(sessionToken, transactionID, status, responseStatusMessage, serverDate);
	}

}
