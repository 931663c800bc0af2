package com.zenbelor.dorsaria.pojo.relation.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class QueryBlacklistRequest extends Request {

    public QueryBlacklistRequest() {
    }

    public QueryBlacklistRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }
}
