package com.zenbelor.dorsaria.pojo.relation.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class DeleteBlacklistRequest extends Request {

    public DeleteBlacklistRequest() {
    }

    public DeleteBlacklistRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }
}
