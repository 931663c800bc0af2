/*
 * Defines no fields of its own; the result lives only in the session, response id, code, message
 * and server-version values sent to Response.
 */
package com.zenbelor.dorsaria.pojo.relation.responses;

import com.zenbelor.dorsaria.pojo.base.Response;

public class QueryOpenUserLookResponse extends Response {

    public QueryOpenUserLookResponse() {}
    public QueryOpenUserLookResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }
}
