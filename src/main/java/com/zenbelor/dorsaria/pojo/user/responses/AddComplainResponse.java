/*
 * Response with no body of its own: the five-argument constructor forwards session, response id,
 * code, message and server version to Response.
 */
package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import lombok.NoArgsConstructor;

@NoArgsConstructor
public class AddComplainResponse extends Response {
    public AddComplainResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }
}
