/*
 * Request type with no fields of its own; it reuses the Request envelope under a distinct class.
 */
package com.zenbelor.dorsaria.pojo.message.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class QueryMessageListRequest extends Request {
    public QueryMessageListRequest() {
    }

    public QueryMessageListRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }
}
