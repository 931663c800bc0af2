/*
 * Returns the UserGift entries for a user-gift query, beside the standard fields Response holds.
 */
package com.zenbelor.dorsaria.pojo.gift.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.gift.model.UserGift;

import java.util.List;

/**
 * 查询用户礼品明细
 */
public class QueryUserGiftResponse extends Response {

	/**
	 * Package-private, unlike the private fields of the other classes here, so code in this
	 * package can read or replace it directly as well as through the accessors. It is null until
	 * set.
	 */
	List<UserGift> userGifts;

	public QueryUserGiftResponse() {
		super();
	}

	public QueryUserGiftResponse(String sessionId, String responseId, String responseCode, String responseMessage,
			String serverVersion) {
		super(sessionId, responseId, responseCode, responseMessage, serverVersion);
	}

	public List<UserGift> getUserGifts() {
		return userGifts;
	}

	public void setUserGifts(List<UserGift> userGifts) {
		this.userGifts = userGifts;
	}
}
