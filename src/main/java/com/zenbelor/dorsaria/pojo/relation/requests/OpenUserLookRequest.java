package com.zenbelor.dorsaria.pojo.relation.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class OpenUserLookRequest extends Request {

    public OpenUserLookRequest() {
    }

    public OpenUserLookRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }
}
