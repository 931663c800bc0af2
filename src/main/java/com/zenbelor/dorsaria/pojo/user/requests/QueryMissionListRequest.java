/*
 * Query request with no payload; the four-argument constructor hands session, request, client id
 * and version to Request unchanged.
 */
package com.zenbelor.dorsaria.pojo.user.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class QueryMissionListRequest extends Request {
    public QueryMissionListRequest(){
    }
    
    public QueryMissionListRequest(String sessionId, String requestId, String clientId, String clientVersion){
        super(sessionId, requestId, clientId, clientVersion);
    }
}
