/*
 * Response type with no fields of its own; it carries only the shared Response envelope values
 * under a distinct class.
 */
package com.zenbelor.dorsaria.pojo.message.responses;

import com.zenbelor.dorsaria.pojo.base.Response;

public class SendMessageResponse extends Response {
    public SendMessageResponse() {
    }

    public SendMessageResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }
}
