package com.zenbelor.dorsaria.pojo.invite.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.invite.model.UserInvite;

import java.util.List;

public class QueryUserInviteListResponse extends Response {

	private List<UserInvite> userInvites;

	public QueryUserInviteListResponse() {
	}

	public QueryUserInviteListResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
		super(sessionId, responseId, responseCode, responseMessage, serverVersion);
	}

	public List<UserInvite> getUserInvites() {
		return userInvites;
	}

	public void setUserInvites(List<UserInvite> userInvites) {
		this.userInvites = userInvites;
	}
}
