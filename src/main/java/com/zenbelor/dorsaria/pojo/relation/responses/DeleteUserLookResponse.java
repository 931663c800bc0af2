/*
 * No payload beyond Response: the five-argument constructor forwards session, response id, code,
 * message and server version, and the empty constructor forwards nothing.
 */
package com.zenbelor.dorsaria.pojo.relation.responses;

import com.zenbelor.dorsaria.pojo.base.Response;

public class DeleteUserLookResponse extends Response {

    public DeleteUserLookResponse() {}
    public DeleteUserLookResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }

}
