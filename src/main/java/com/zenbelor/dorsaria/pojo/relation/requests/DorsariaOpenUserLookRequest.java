/*
 * Declares no fields of its own, so the request carries only the session, request, client and
 * client-version values forwarded to Request.
 */
package com.zenbelor.dorsaria.pojo.relation.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class DorsariaOpenUserLookRequest extends Request{

    public DorsariaOpenUserLookRequest() {}
    public DorsariaOpenUserLookRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }
}
