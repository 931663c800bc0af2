package com.zenbelor.dorsaria.pojo.account.responses;

import com.zenbelor.dorsaria.pojo.base.Response;

public class QueryProductResponse extends Response {

    public QueryProductResponse() {
    }

    public QueryProductResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }
}
