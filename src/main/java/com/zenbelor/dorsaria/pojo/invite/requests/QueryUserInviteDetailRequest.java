/*
 * Asks for the details of one invite, named by inviteId, on top of Request's session and client
 * fields.
 */
package com.zenbelor.dorsaria.pojo.invite.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

/**
 * 用户邀约详细信息
 */
public class QueryUserInviteDetailRequest extends Request {

	/**
	 * Boxed Long that stays null until setInviteId is called, because neither constructor sets it.
	 */
	private Long inviteId;		// 邀约标识

	public QueryUserInviteDetailRequest() {
		super();
	}
	
	public QueryUserInviteDetailRequest(String sessionId, String requestId, String clientId, String clientVersion) {
		super(sessionId, requestId, clientId, clientVersion);
	}

	public Long getInviteId() {
		return inviteId;
	}

	public void setInviteId(Long inviteId) {
		this.inviteId = inviteId;
	}

}
