/*
 * Asks for a change to one gift setting: which gift, its count, and two Integer values named
 * isPhone and isMessage, on top of Request's session and client fields. The constructors fill only
 * the inherited fields, so all four values stay null until their setters are called.
 */
package com.zenbelor.dorsaria.pojo.gift.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class UpdateGiftSettingRequest extends Request {

	private Long giftId;					//  礼物标识
	private Integer giftCount;				// 	数量
	/**
	 * Integer rather than boolean, so null (never set) stays distinct from any value the caller
	 * sends.
	 */
	private Integer isPhone;				// 	是否电话号码
	private Integer isMessage;				// 	是否短信
	

	public UpdateGiftSettingRequest() {
		super();
	}
	
	public UpdateGiftSettingRequest(String sessionId, String requestId, String clientId, String clientVersion) {
		super(sessionId, requestId, clientId, clientVersion);
	}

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
	
}
