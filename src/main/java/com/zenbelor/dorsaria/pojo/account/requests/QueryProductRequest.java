package com.zenbelor.dorsaria.pojo.account.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

/**请求-查询产品列表
 */
public class QueryProductRequest  extends Request { 
	
	public QueryProductRequest(){
		
	}
	
	public QueryProductRequest(String sessionId, String requestId, String clientId,
			String clientVersion) {
		super(sessionId, requestId, clientId, clientVersion);
	}

}
