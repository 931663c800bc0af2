/*
 * Returns gift categories as a list of strings alongside the session, response id, code, message
 * and server version passed to Response. The list is held by reference and stays null until
 * setGiftCategories runs, which is not the same as an empty list.
 */
package com.zenbelor.dorsaria.pojo.gift.responses;

import com.zenbelor.dorsaria.pojo.base.Response;

import java.util.List;

/**
 * 礼品分类列表
 */
public class QueryGiftCategoryResponse extends Response {

	private List<String> giftCategories;

	public QueryGiftCategoryResponse() {
		super();
	}

	public QueryGiftCategoryResponse(String sessionId, String responseId, String responseCode, String responseMessage,
			String serverVersion) {
		super(sessionId, responseId, responseCode, responseMessage, serverVersion);
	}

	public List<String> getGiftCategories() {
		return giftCategories;
	}

	public void setGiftCategories(List<String> giftCategories) {
		this.giftCategories = giftCategories;
	}
}
