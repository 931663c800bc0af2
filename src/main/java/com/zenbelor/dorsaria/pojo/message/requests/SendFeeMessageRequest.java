package com.zenbelor.dorsaria.pojo.message.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class SendFeeMessageRequest extends Request {

    private String targetUsername;
    private String message;
    private String type;

    public SendFeeMessageRequest() {
    }

    public SendFeeMessageRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }

    public String getTargetUsername() {
        return targetUsername;
    }

    public void setTargetUsername(String targetUsername) {
        this.targetUsername = targetUsername;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
