/*
 * Answers a send-gift call with two objects beside Response's standard fields: a UserCoreInfo and
 * a FeeMessage. Neither constructor sets them, so each stays null until its setter runs, and a
 * response can carry one without the other.
 */
package com.zenbelor.dorsaria.pojo.gift.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.message.model.FeeMessage;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;

/**
 * 赠送礼品
 */
public class SendGiftResponse extends Response {

	private UserCoreInfo userCoreInfo;
	private FeeMessage feeMessage;

	public SendGiftResponse() {
		super();
	}

	public SendGiftResponse(String sessionId, String responseId, String responseCode, String responseMessage,
			String serverVersion) {
		super(sessionId, responseId, responseCode, responseMessage, serverVersion);
	}

	public UserCoreInfo getUserCoreInfo() {
		return userCoreInfo;
	}

	public void setUserCoreInfo(UserCoreInfo userCoreInfo) {
		this.userCoreInfo = userCoreInfo;
	}

	public FeeMessage getFeeMessage() {
		return feeMessage;
	}

	public void setFeeMessage(FeeMessage feeMessage) {
		this.feeMessage = feeMessage;
	}
}
