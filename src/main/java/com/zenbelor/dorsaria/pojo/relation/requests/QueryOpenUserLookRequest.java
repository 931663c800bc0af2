/*
 * Adds nothing to Request; its whole content is the four base values the second constructor
 * forwards to the superclass.
 */
package com.zenbelor.dorsaria.pojo.relation.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class QueryOpenUserLookRequest extends Request{

    public QueryOpenUserLookRequest() {}
    public QueryOpenUserLookRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }
}
