package com.zenbelor.dorsaria.pojo.invite.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class QueryUserInviteListRequest extends Request {

	private String inviteType;
	private Integer pageIndex;
	private Integer pageSize;

	public QueryUserInviteListRequest() {
	}

	public QueryUserInviteListRequest(String sessionId, String requestId, String clientId, String clientVersion) {
		super(sessionId, requestId, clientId, clientVersion);
	}

	public String getInviteType() {
		return inviteType;
	}

	public void setInviteType(String inviteType) {
		this.inviteType = inviteType;
	}

	public Integer getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(Integer pageIndex) {
		this.pageIndex = pageIndex;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
}
