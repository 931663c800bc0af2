/*
 * Declares no fields of its own. Both constructors pass straight to Response, so this reply holds
 * only the status values Response keeps, under a type of its own.
 */
package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;

/**
 * 更新移动设备令牌回复
 * 
 * @Package com.zenbelor.dorsaria.pojo.user.responses
 * @ClassName UpdateDeviceTokenResponse
 */
public class UpdateDeviceTokenResponse extends Response {

	public UpdateDeviceTokenResponse() {

		super();
	}

	public UpdateDeviceTokenResponse(String sessionToken, String transactionID, String status,
			String responseStatusMessage, String serverDate) {
		super(sessionToken, transactionID, status, responseStatusMessage, serverDate);
	}

}
