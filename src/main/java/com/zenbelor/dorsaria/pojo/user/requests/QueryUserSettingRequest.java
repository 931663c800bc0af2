/*
 * Query request with no fields of its own; only session, request and client identifiers and
 * version pass through to Request.
 */
package com.zenbelor.dorsaria.pojo.user.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class QueryUserSettingRequest extends Request {
    public QueryUserSettingRequest(){
    }
    
    public QueryUserSettingRequest(String sessionId, String requestId, String clientId, String clientVersion){
        super(sessionId, requestId, clientId, clientVersion);
    }
}
