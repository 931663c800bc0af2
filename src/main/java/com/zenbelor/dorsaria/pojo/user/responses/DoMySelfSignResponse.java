/*
 * Response carrying only the inherited status fields; its constructor forwards all five values to
 * Response unchanged and declares nothing else.
 */
package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import lombok.NoArgsConstructor;

@NoArgsConstructor
public class DoMySelfSignResponse extends Response {
    public DoMySelfSignResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }
}
