/*
 * Carries a single UserCoreInfo next to the Response status values. Both constructors only forward
 * to Response, and the info is attached afterwards with setUserCoreInfo.
 */
package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;

/**
 * 查询用户基础信息回复
 * 
 * @Package com.zenbelor.dorsaria.pojo.user.responses
 * @ClassName QueryUserCoreInfoResponse
 */
public class QueryUserCoreInfoResponse extends Response {

	/**
	 * Null until setUserCoreInfo is called, and the getter returns the same object the setter
	 * stored.
	 */
	private UserCoreInfo userCoreInfo;

	public QueryUserCoreInfoResponse() {
		super();
	}

	public QueryUserCoreInfoResponse(String sessionToken, String transactionID, String status,
			String responseStatusMessage, String serverDate) {
		super(sessionToken, transactionID, status, responseStatusMessage, serverDate);

	}

	public UserCoreInfo getUserCoreInfo() {
		return userCoreInfo;
	}

	public void setUserCoreInfo(UserCoreInfo userCoreInfo) {
		this.userCoreInfo = userCoreInfo;
	}

}
