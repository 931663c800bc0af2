/*
 * Gift-category query with no fields of its own; the four-argument constructor passes the session,
 * request, client and version ids on to Request.
 */
package com.zenbelor.dorsaria.pojo.gift.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class QueryGiftCategoryRequest extends Request {

	public QueryGiftCategoryRequest() {
		super();
	}
	
	public QueryGiftCategoryRequest(String sessionId, String requestId, String clientId, String clientVersion) {
		super(sessionId, requestId, clientId, clientVersion);
	}
}
