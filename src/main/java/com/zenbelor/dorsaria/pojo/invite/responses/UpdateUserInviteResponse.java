/*
 * Answers an invite update with Response's standard fields plus a FeeMessage. Neither constructor
 * sets the FeeMessage, so a response may have none.
 */
package com.zenbelor.dorsaria.pojo.invite.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.message.model.FeeMessage;

public class UpdateUserInviteResponse extends Response {

	/**
	 * 邀约收费信息
	 */
	private FeeMessage feeMessage;
	
	public UpdateUserInviteResponse() {
		super();
	}
	
	public UpdateUserInviteResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
		super(sessionId, responseId, responseCode, responseMessage, serverVersion);
	}

	public FeeMessage getFeeMessage() {
		return feeMessage;
	}

	public void setFeeMessage(FeeMessage feeMessage) {
		this.feeMessage = feeMessage;
	}
	
	
}
