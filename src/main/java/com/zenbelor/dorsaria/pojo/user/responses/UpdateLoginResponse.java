/*
 * Declares no payload. Both constructors simply forward to Response, so this reply carries just
 * the status values Response holds.
 */
package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;

/**
 * 更新用户登陆状态
 * @Package	com.zenbelor.dorsaria.pojo.user.responses	
 * @ClassName	UpdateLoginResponse 
 */
public class UpdateLoginResponse extends Response {

	public UpdateLoginResponse() {

		super();
	}

	public UpdateLoginResponse(String sessionToken, String transactionID, String status,
			String responseStatusMessage, String serverDate) {
		super(sessionToken, transactionID, status, responseStatusMessage, serverDate);
	}

}
