package com.zenbelor.dorsaria.pojo.vcr.request;

import com.zenbelor.dorsaria.pojo.base.Request;

public class VcrQueryRequest extends Request {

    public VcrQueryRequest() {
    }

    public VcrQueryRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }
}
