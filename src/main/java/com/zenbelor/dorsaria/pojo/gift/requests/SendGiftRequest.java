/*
 * Describes one send-gift call: the recipient's username and a list of SendGiftCondition entries,
 * each naming a gift and its count. These sit on top of the session and client fields of Request.
 */
package com.zenbelor.dorsaria.pojo.gift.requests;

import com.zenbelor.dorsaria.pojo.base.Request;
import com.zenbelor.dorsaria.pojo.gift.model.SendGiftCondition;

import java.util.List;

/**
 * 送礼
 */
public class SendGiftRequest extends Request {

	private String targetUsername;
	/**
	 * The setter stores the caller's list by reference and the getter returns that same list, so
	 * later changes to it show through. It is null until set.
	 */
	private List<SendGiftCondition> sendGiftConditions;

	public SendGiftRequest() {
		super();
	}
	
	public SendGiftRequest(String sessionId, String requestId, String clientId, String clientVersion) {
		super(sessionId, requestId, clientId, clientVersion);
	}

	public String getTargetUsername() {
		return targetUsername;
	}

	public void setTargetUsername(String targetUsername) {
		this.targetUsername = targetUsername;
	}

	public List<SendGiftCondition> getSendGiftConditions() {
		return sendGiftConditions;
	}

	public void setSendGiftConditions(List<SendGiftCondition> sendGiftConditions) {
		this.sendGiftConditions = sendGiftConditions;
	}
}
