package com.zenbelor.dorsaria.pojo.gift.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class QueryUserGiftRequest extends Request {

	private String sendRevGiftType;
	private Integer pageIndex;
	private Integer pageSize;

	public QueryUserGiftRequest() {
	}

	public QueryUserGiftRequest(String sessionId, String requestId, String clientId, String clientVersion) {
		super(sessionId, requestId, clientId, clientVersion);
	}

	public String getSendRevGiftType() {
		return sendRevGiftType;
	}

	public void setSendRevGiftType(String sendRevGiftType) {
		this.sendRevGiftType = sendRevGiftType;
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
