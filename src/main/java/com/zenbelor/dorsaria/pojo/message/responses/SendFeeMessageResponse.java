/*
 * Response message that returns one FeeMessage with the shared Response envelope fields, with no
 * logic beyond its getter and setter.
 */
package com.zenbelor.dorsaria.pojo.message.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.message.model.FeeMessage;

public class SendFeeMessageResponse extends Response {
    /**
     * Null after either constructor until setFeeMessage is called.
     */
    private FeeMessage feeMessage;

    public SendFeeMessageResponse() {
    }

    public SendFeeMessageResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }

    public FeeMessage getFeeMessage() {
        return feeMessage;
    }

    public void setFeeMessage(FeeMessage feeMessage) {
        this.feeMessage = feeMessage;
    }
}
