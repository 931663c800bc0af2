package com.zenbelor.dorsaria.pojo.message.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class SendMessageRequest extends Request {

    private String referUsername;
    private String message;
    private String type;

    public SendMessageRequest() {
    }

    public SendMessageRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }

    public String getReferUsername() {
        return referUsername;
    }

    public void setReferUsername(String referUsername) {
        this.referUsername = referUsername;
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
