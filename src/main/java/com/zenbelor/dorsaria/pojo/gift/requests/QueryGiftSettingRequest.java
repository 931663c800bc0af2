package com.zenbelor.dorsaria.pojo.gift.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class QueryGiftSettingRequest extends Request {

	private String username;
	private Integer giftType;
	private Integer giftSex;
	private Integer giftSpecial;
	private Integer pageIndex;
	private Integer pageSize;

	public QueryGiftSettingRequest() {
	}

	public QueryGiftSettingRequest(String sessionId, String requestId, String clientId, String clientVersion) {
		super(sessionId, requestId, clientId, clientVersion);
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public Integer getGiftType() {
		return giftType;
	}

	public void setGiftType(Integer giftType) {
		this.giftType = giftType;
	}

	public Integer getGiftSex() {
		return giftSex;
	}

	public void setGiftSex(Integer giftSex) {
		this.giftSex = giftSex;
	}

	public Integer getGiftSpecial() {
		return giftSpecial;
	}

	public void setGiftSpecial(Integer giftSpecial) {
		this.giftSpecial = giftSpecial;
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
