/*
 * Pairs a DorsariaUserExternalInfo with a DorsariaUserFriendCondition in one reply that also
 * carries the Response status values. Both constructors only forward to Response, so each payload
 * field has to be set separately. Either field may be left null regardless of the other.
 */
package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.DorsariaUserExternalInfo;
import com.zenbelor.dorsaria.pojo.user.model.DorsariaUserFriendCondition;

/**
 * 用户外部信息查询回复
 * 
 * @Package com.zenbelor.dorsaria.pojo.user.responses
 * @ClassName QueryDorsariaUserExternalInfoResponse
 */
public class QueryDorsariaUserExternalInfoResponse extends Response {

	/**
	 * Null until setDorsariaUserExternalInfo is called. Neither constructor fills it, so a response
	 * built with the status-only constructor carries no payload.
	 */
	private DorsariaUserExternalInfo dorsariaUserExternalInfo;

	/**
	 * Kept apart from dorsariaUserExternalInfo: setting one never fills the other, so a reader
	 * must check each for null.
	 */
	private DorsariaUserFriendCondition dorsariaUserFriendCondition;

	public QueryDorsariaUserExternalInfoResponse() {

		super();
	}

	/**
	 * Passes the five status strings to Response unchanged and in the same order, and fills
	 * neither payload field.
	 */
	public QueryDorsariaUserExternalInfoResponse(String sessionToken, String transactionID, String status,
			String responseStatusMessage, String serverDate) {
		super(sessionToken, transactionID, status, responseStatusMessage, serverDate);
	}

	public DorsariaUserExternalInfo getDorsariaUserExternalInfo() {
		return dorsariaUserExternalInfo;
	}

	public void setDorsariaUserExternalInfo(DorsariaUserExternalInfo dorsariaUserExternalInfo) {
		this.dorsariaUserExternalInfo = dorsariaUserExternalInfo;
	}

	public DorsariaUserFriendCondition getDorsariaUserFriendCondition() {
		return dorsariaUserFriendCondition;
	}

	public void setDorsariaUserFriendCondition(DorsariaUserFriendCondition dorsariaUserFriendCondition) {
		this.dorsariaUserFriendCondition = dorsariaUserFriendCondition;
	}
	
	

}
