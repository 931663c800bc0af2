/*
 * Returns the full UserInvite record for a detail query, together with Response's standard fields.
 * Neither constructor sets userInvite, so it is null until set and callers should check it before
 * reading the invite.
 */
package com.zenbelor.dorsaria.pojo.invite.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.invite.model.UserInvite;

/**
 * 下载详细邀约
 */
public class QueryUserInviteDetailResponse extends Response {

	private UserInvite userInvite;

	public QueryUserInviteDetailResponse() {
		super();
	}

	public QueryUserInviteDetailResponse(String sessionId, String responseId, String responseCode,
			String responseMessage, String serverVersion) {
		super(sessionId, responseId, responseCode, responseMessage, serverVersion);
	}

	public UserInvite getUserInvite() {
		return userInvite;
	}

	public void setUserInvite(UserInvite userInvite) {
		this.userInvite = userInvite;
	}
}
