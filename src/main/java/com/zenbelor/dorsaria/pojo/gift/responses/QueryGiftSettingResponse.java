/*
 * Returns one GiftSetting with the standard fields passed up to Response. The five-argument
 * constructor fills only those fields, so giftSetting stays null until it is set, and callers
 * should check it before use.
 */
package com.zenbelor.dorsaria.pojo.gift.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.gift.model.GiftSetting;

/**
 * 查询获得礼物配置详情
 */
public class QueryGiftSettingResponse extends Response {

	private GiftSetting giftSetting;

	public QueryGiftSettingResponse() {
		super();
	}

	public QueryGiftSettingResponse(String sessionId, String responseId, String responseCode, String responseMessage,
			String serverVersion) {
		super(sessionId, responseId, responseCode, responseMessage, serverVersion);
	}

	public GiftSetting getGiftSetting() {
		return giftSetting;
	}

	public void setGiftSetting(GiftSetting giftSetting) {
		this.giftSetting = giftSetting;
	}
	
	
}
