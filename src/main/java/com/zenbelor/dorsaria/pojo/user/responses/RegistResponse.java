/*
 * Carries one UserCoreInfo with the Response status values. Unlike DorsariaRegistResponse, it
 * holds a UserCoreInfo rather than a DorsariaLoginRegistInfo.
 */
package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;

/**
 * @Package com.zenbelor.dorsaria.pojo.user.responses
 * @ClassName RegistResponse
 */
public class RegistResponse extends Response {

	/**
	 * Stays null until setUserCoreInfo is called, because neither constructor fills it. It is
	 * stored by reference.
	 */
	private UserCoreInfo userCoreInfo;

	public RegistResponse() {

		super();
	}

	public RegistResponse(String sessionToken, String transactionID, String status, String responseStatusMessage,
			String serverDate) {
		super(sessionToken, transactionID, status, responseStatusMessage, serverDate);
	}

	public UserCoreInfo getUserCoreInfo() {
		return userCoreInfo;
	}

	public void setUserCoreInfo(UserCoreInfo userCoreInfo) {
		this.userCoreInfo = userCoreInfo;
	}

}
