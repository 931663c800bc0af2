/*
 * Returns a list of UserCoreInfo together with the Response status values. The list is attached
 * after construction through setUserCoreInfos.
 */
package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;

import java.util.List;

/**
 * 查找自身与好友信息回复
 * 
 * @Package com.zenbelor.dorsaria.pojo.user.responses
 * @ClassName SearchResponse
 */
public class SearchResponse extends Response {

	/**
	 * Null rather than empty until set, so a caller reading it must handle both null and an empty
	 * list. It is held by reference, not copied.
	 */
	private List<UserCoreInfo> userCoreInfos;

	public SearchResponse() {

		super();
	}

	public SearchResponse(String sessionToken, String transactionID, String status, String responseStatusMessage,
			String serverDate) {
		super(sessionToken, transactionID, status, responseStatusMessage, serverDate);
	}

	public List<UserCoreInfo> getUserCoreInfos() {
		return userCoreInfos;
	}

	public void setUserCoreInfos(List<UserCoreInfo> userCoreInfos) {
		this.userCoreInfos = userCoreInfos;
	}

}
