/*
 * Returns a UserCoreInfo and a UserExternalInfo together with the Response status values. Each is
 * set through its own setter after construction, and either may stay null.
 */
package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;
import com.zenbelor.dorsaria.pojo.user.model.UserExternalInfo;

/**
 * 用户数据更新回复
 * 
 * @Package com.zenbelor.dorsaria.pojo.user.responses
 * @ClassName UpdateResponse
 */
public class UpdateResponse extends Response {

	private UserCoreInfo userCoreInfo;

	/**
	 * Set independently of userCoreInfo. Nothing here keeps the two in step, so a reader cannot
	 * assume one is present because the other is.
	 */
	private UserExternalInfo userExternalInfo;

	public UpdateResponse() {

		super();
	}

	public UpdateResponse(String sessionToken, String transactionID, String status, String responseStatusMessage,
			String serverDate) {
		super(sessionToken, transactionID, status, responseStatusMessage, serverDate);
	}

	public UserCoreInfo getUserCoreInfo() {
		return userCoreInfo;
	}

	public void setUserCoreInfo(UserCoreInfo userCoreInfo) {
		this.userCoreInfo = userCoreInfo;
	}

	public UserExternalInfo getUserExternalInfo() {
		return userExternalInfo;
	}

	public void setUserExternalInfo(UserExternalInfo userExternalInfo) {
		this.userExternalInfo = userExternalInfo;
	}
}
