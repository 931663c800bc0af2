/*
 * Has no fields of its own. Each constructor forwards to the matching Response constructor, so
 * only the status values travel in this reply.
 */
package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;

/**
 * 更新用户头像
 * @Package	com.zenbelor.dorsaria.pojo.user.responses	
 * @ClassName	UpdateIconResponse 
 */
public class UpdateIconResponse extends Response{

	public UpdateIconResponse() {

		super();
	}

	public UpdateIconResponse(String sessionToken, String transactionID, String status,
			String responseStatusMessage, String serverDate) {
		super(sessionToken, transactionID, status, responseStatusMessage, serverDate);
	}
	
}
