/*
 * Combines one UserCoreInfo with a list of usernames in a reply that also carries the Response
 * status values. The two payload fields are set independently after construction.
 */
package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;

import java.util.List;

/**
 * @Package com.zenbelor.dorsaria.pojo.user.responses
 * @ClassName QueryUserRecommandResponse
 */
public class QueryUserRecommandResponse extends Response {
	/**
	 * Not linked to usernames; neither setter checks or updates the other field.
	 */
	private UserCoreInfo userCoreInfo;
	/**
	 * Null, not an empty list, until setUsernames runs, and held by reference.
	 */
	private List<String> usernames;

	public QueryUserRecommandResponse() {

		super();
	}

	public QueryUserRecommandResponse(String sessionToken, String transactionID, String status,
			String responseStatusMessage, String serverDate) {
		super(sessionToken, transactionID, status, responseStatusMessage, serverDate);
	}

	public UserCoreInfo getUserCoreInfo() {
		return userCoreInfo;
	}

	public void setUserCoreInfo(UserCoreInfo userCoreInfo) {
		this.userCoreInfo = userCoreInfo;
	}

	public List<String> getUsernames() {
		return usernames;
	}

	public void setUsernames(List<String> usernames) {
		this.usernames = usernames;
	}

}
