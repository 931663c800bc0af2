/*
 * Identifies a single target user by username alone; neither constructor sets targetUsername, so
 * it stays null until setTargetUsername is called after construction.
 */
package com.zenbelor.dorsaria.pojo.relation.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class AddDorsariaAttentionRequest extends Request{

    private String targetUsername;

    public AddDorsariaAttentionRequest() {}
    public AddDorsariaAttentionRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }

    public String getTargetUsername() {
        return targetUsername;
    }

    public void setTargetUsername(String targetUsername) {
        this.targetUsername = targetUsername;
    }
}
