package com.zenbelor.dorsaria.pojo.gift.model;

import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;

import java.io.Serializable;

public class UserGift implements Serializable {

	private Long id;
	private Gift gift;
	private Integer giftCount;
	private String content;
	private Integer status;
	private UserCoreInfo userCoreInfo;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Gift getGift() {
		return gift;
	}

	public void setGift(Gift gift) {
		this.gift = gift;
	}

	public Integer getGiftCount() {
		return giftCount;
	}

	public void setGiftCount(Integer giftCount) {
		this.giftCount = giftCount;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public UserCoreInfo getUserCoreInfo() {
		return userCoreInfo;
	}

	public void setUserCoreInfo(UserCoreInfo userCoreInfo) {
		this.userCoreInfo = userCoreInfo;
	}
}
