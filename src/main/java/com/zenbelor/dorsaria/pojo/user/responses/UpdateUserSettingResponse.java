/*
 * Adds no fields to Response. Both constructors forward straight to Response, so this reply
 * carries only the status values under its own type.
 */
package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;

/**
 * 用户设置更新回复
 * @Package	com.zenbelor.dorsaria.pojo.user.responses	
 * @ClassName	UpdateUserSettingResponse 
 */
public class UpdateUserSettingResponse extends Response {

	public UpdateUserSettingResponse() {

		super();
	}

	public UpdateUserSettingResponse(String sessionToken, String transactionID, String status,
			String responseStatusMessage, String serverDate) {
		super(sessionToken, transactionID, status, responseStatusMessage, serverDate);
	}

}
