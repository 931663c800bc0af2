package com.zenbelor.dorsaria.pojo.gift.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.gift.model.Gift;

import java.util.List;

public class QueryGiftResponse extends Response {

	private List<Gift> gifts;

	public QueryGiftResponse() {
	}

	public QueryGiftResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
		super(sessionId, responseId, responseCode, responseMessage, serverVersion);
	}

	public List<Gift> getGifts() {
		return gifts;
	}

	public void setGifts(List<Gift> gifts) {
		this.gifts = gifts;
	}
}
