package com.zenbelor.dorsaria.pojo.account.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

/**请求-查询账号信息
 */
public class QueryAccountInfoRequest  extends Request { 
	
	public QueryAccountInfoRequest(){
		
	}
	
	public QueryAccountInfoRequest(String sessionId, String requestId, String clientId,
			String clientVersion) {
		super(sessionId, requestId, clientId, clientVersion);
	}

}
