package com.zenbelor.dorsaria.pojo.gift.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class QueryGiftRequest extends Request {

	private Integer type;
	private Integer sex;
	private Integer special;
	private Integer pageIndex;
	private Integer pageSize;

	public QueryGiftRequest() {
	}

	public QueryGiftRequest(String sessionId, String requestId, String clientId, String clientVersion) {
		super(sessionId, requestId, clientId, clientVersion);
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public Integer getSpecial() {
		return special;
	}

	public void setSpecial(Integer special) {
		this.special = special;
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
