/*
 * Order-update reply with no extra fields; callers read the result from the inherited response
 * code and message alone.
 */
package com.zenbelor.dorsaria.pojo.account.responses;

import com.zenbelor.dorsaria.pojo.base.Response;

public class UpdateOrderResponse extends Response {

    public UpdateOrderResponse() {
    }

    public UpdateOrderResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }

}
