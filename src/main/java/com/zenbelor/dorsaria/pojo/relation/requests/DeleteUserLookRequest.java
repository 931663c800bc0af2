package com.zenbelor.dorsaria.pojo.relation.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class DeleteUserLookRequest extends Request {

    public DeleteUserLookRequest() {
    }

    public DeleteUserLookRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }
}
