/*
 * Holds one gift choice inside a send-gift request: which gift, how many, two Integer values named
 * special and charm, some text, and an isPhone value, all reached through plain getters and
 * setters. It implements Serializable, so each field it holds must itself be serializable.
 */
package com.zenbelor.dorsaria.pojo.gift.model;

import java.io.Serializable;

/**
 * 送礼条件
 */
public class SendGiftCondition implements Serializable {

	/**
	 * Every field is a boxed type, so a value that was never set stays null rather than zero, and
	 * callers must check for null before unboxing.
	 */
	private Long giftId;
	private Integer giftCount;
	private Integer special;
	private Integer charm;
	private String content;
	private Integer isPhone;
	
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
	public Integer getSpecial() {
		return special;
	}
	public void setSpecial(Integer special) {
		this.special = special;
	}
	public Integer getCharm() {
		return charm;
	}
	public void setCharm(Integer charm) {
		this.charm = charm;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public Integer getIsPhone() {
		return isPhone;
	}
	public void setIsPhone(Integer isPhone) {
		this.isPhone = isPhone;
	}
}
