/*
 * Status-only response whose constructor hands all five shared values to Response; it adds no
 * fields and so has no accessors of its own.
 */
package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import lombok.NoArgsConstructor;

@NoArgsConstructor
public class LogoutResponse extends Response {
    public LogoutResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }
}
