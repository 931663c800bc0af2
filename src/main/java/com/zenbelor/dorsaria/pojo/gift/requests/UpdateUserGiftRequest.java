/*
 * Updates one gift a user holds, naming it by userGiftId and giving a new status code. The
 * constructors fill only Request's fields, so both values stay null until set.
 */
package com.zenbelor.dorsaria.pojo.gift.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

/**
 * 用户礼物更新
 */
public class UpdateUserGiftRequest extends Request {

	private Long userGiftId;				// 用户礼物标识
	/**
	 * Integer code; null until setUserGiftStatus is called.
	 */
	private Integer userGiftStatus;		// 礼物更新标志

	public UpdateUserGiftRequest() {
		super();
	}
	
	public UpdateUserGiftRequest(String sessionId, String requestId, String clientId, String clientVersion) {
		super(sessionId, requestId, clientId, clientVersion);
	}

	public Long getUserGiftId() {
		return userGiftId;
	}

	public void setUserGiftId(Long userGiftId) {
		this.userGiftId = userGiftId;
	}

	public Integer getUserGiftStatus() {
		return userGiftStatus;
	}

	public void setUserGiftStatus(Integer userGiftStatus) {
		this.userGiftStatus = userGiftStatus;
	}
}
