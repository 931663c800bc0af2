/*
 * Query request with no parameters of its own; only the common Request fields, forwarded by the
 * four-argument constructor, travel with it.
 */
package com.zenbelor.dorsaria.pojo.user.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class QueryAllUsersRequest extends Request {
    public QueryAllUsersRequest(){
    }
    
    public QueryAllUsersRequest(String sessionId, String requestId, String clientId, String clientVersion){
        super(sessionId, requestId, clientId, clientVersion);
    }
}
