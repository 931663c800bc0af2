/*
 * Status-only response: the constructor passes session, response id, code, message and server
 * version to Response and adds no fields.
 */
package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import lombok.NoArgsConstructor;

@NoArgsConstructor
public class DoMyConfessionResponse extends Response {
    public DoMyConfessionResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }
}
