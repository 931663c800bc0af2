/*
 * Logout request with no fields of its own; it carries only what Request holds, filled by the
 * four-argument constructor.
 */
package com.zenbelor.dorsaria.pojo.user.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class LogoutRequest extends Request {
    public LogoutRequest() {
    }
    
    public LogoutRequest(String sessionId, String requestId, String clientId, String clientVersion){
        super(sessionId, requestId, clientId, clientVersion);
    }
}
