/*
 * Reply to an account update that adds no payload of its own; the outcome travels only through the
 * inherited code and message, with the timestamp set by the base constructor.
 */
package com.zenbelor.dorsaria.pojo.account.responses;

import com.zenbelor.dorsaria.pojo.base.Response;

public class UpdateAccountInfoResponse extends Response {

    public UpdateAccountInfoResponse() {
    }

    public UpdateAccountInfoResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }
}
