package com.zenbelor.dorsaria.pojo.gift.model;

import java.io.Serializable;
import java.util.List;

public class GiftSetting implements Serializable {

	private Long giftId;
	private Integer giftCount;
	private Integer isPhone;
	private Integer isMessage;
	private Integer isVerifyPhone;
	private List<Gift> gifts;

	public Long getGiftId() {
		return giftId;
	}

	public void setGiftId(Long giftId) {
		this.giftId = giftId;
	}

	public Integer getGiftCount() {
		return giftCount;
	}

	public void setGiftCount(Integer giftCount) {
		this.giftCount = giftCount;
	}

	public Integer getIsPhone() {
		return isPhone;
	}

	public void setIsPhone(Integer isPhone) {
		this.isPhone = isPhone;
	}

	public Integer getIsMessage() {
		return isMessage;
	}

	public void setIsMessage(Integer isMessage) {
		this.isMessage = isMessage;
	}

	public Integer getIsVerifyPhone() {
		return isVerifyPhone;
	}

	public void setIsVerifyPhone(Integer isVerifyPhone) {
		this.isVerifyPhone = isVerifyPhone;
	}

	public List<Gift> getGifts() {
		return gifts;
	}

	public void setGifts(List<Gift> gifts) {
		this.gifts = gifts;
	}
}
