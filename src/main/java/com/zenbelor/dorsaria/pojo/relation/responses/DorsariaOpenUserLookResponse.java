/*
 * Adds no state to Response; its result is carried solely by the session, response id, code,
 * message and server-version values given to the superclass.
 */
package com.zenbelor.dorsaria.pojo.relation.responses;

import com.zenbelor.dorsaria.pojo.base.Response;

public class DorsariaOpenUserLookResponse extends Response {

    public DorsariaOpenUserLookResponse() {}
    public DorsariaOpenUserLookResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }
}
