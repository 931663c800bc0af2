/*
 * Parameterless query request; everything it carries comes from Request, filled when the
 * four-argument constructor is used.
 */
package com.zenbelor.dorsaria.pojo.user.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class QueryMyUserinfoRequest extends Request {
    public QueryMyUserinfoRequest(){
    }
    
    public QueryMyUserinfoRequest(String sessionId, String requestId, String clientId, String clientVersion){
        super(sessionId, requestId, clientId, clientVersion);
    }
}
