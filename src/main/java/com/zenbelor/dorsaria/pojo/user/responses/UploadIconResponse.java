/*
 * Carries one UserCoreInfo with the Response status values. Its accessors are getCoreInfo and
 * setCoreInfo, unlike the getUserCoreInfo pair in RegistResponse and UpdateResponse.
 */
package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;

/**
 * @Package com.zenbelor.dorsaria.pojo.user.responses
 * @ClassName UploadIconResponse
 */
public class UploadIconResponse extends Response {

	/**
	 * Null until setCoreInfo runs, since neither constructor fills it. It is held by reference.
	 */
	private UserCoreInfo coreInfo;

	public UploadIconResponse() {

		super();
	}

	public UploadIconResponse(String sessionToken, String transactionID, String status, String responseStatusMessage,
			String serverDate) {
		super(sessionToken, transactionID, status, responseStatusMessage, serverDate);
	}

	public UserCoreInfo getCoreInfo() {
		return coreInfo;
	}

	public void setCoreInfo(UserCoreInfo coreInfo) {
		this.coreInfo = coreInfo;
	}

}
