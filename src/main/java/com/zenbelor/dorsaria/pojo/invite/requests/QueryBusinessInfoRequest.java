package com.zenbelor.dorsaria.pojo.invite.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class QueryBusinessInfoRequest extends Request {

	private String username;
	private Integer pageIndex;
	private Integer pageSize;

	public QueryBusinessInfoRequest() {
	}

	public QueryBusinessInfoRequest(String sessionId, String requestId, String clientId, String clientVersion) {
		super(sessionId, requestId, clientId, clientVersion);
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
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
