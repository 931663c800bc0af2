/*
 * Names one target user by username only, with no numeric id; the four-argument constructor
 * forwards the base values to Request, while targetUsername must be set through its setter.
 */
package com.zenbelor.dorsaria.pojo.relation.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class AddBlacklistRequest extends Request{

    private String targetUsername;

    public AddBlacklistRequest() {}
    public AddBlacklistRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }

    public String getTargetUsername() {
        return targetUsername;
    }

    public void setTargetUsername(String targetUsername) {
        this.targetUsername = targetUsername;
    }
}
