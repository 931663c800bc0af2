/*
 * Request pairing a UserFriendCondition with a username, so one message carries the criteria
 * together with the name sent alongside them. Both fields start null, because the four-argument
 * constructor fills only the common Request fields. The condition is held by reference, so edits
 * to that object after setUserFriendCondition show in this request.
 */
package com.zenbelor.dorsaria.pojo.user.requests;

import com.zenbelor.dorsaria.pojo.base.Request;
import com.zenbelor.dorsaria.pojo.user.model.UserFriendCondition;

public class FriendConditionRequest extends Request {

	private UserFriendCondition userFriendCondition;

	private String username;

	public FriendConditionRequest() {
	}

	public FriendConditionRequest(String sessionId, String requestId, String clientId, String clientVersion) {
		super(sessionId, requestId, clientId, clientVersion);
	}

	public UserFriendCondition getUserFriendCondition() {
		return userFriendCondition;
	}

	public void setUserFriendCondition(UserFriendCondition userFriendCondition) {
		this.userFriendCondition = userFriendCondition;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
