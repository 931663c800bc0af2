/*
 * Holds only a target username beyond the base Request values; the field is filled solely by
 * setTargetUsername, so a request built by either constructor starts with it null.
 */
package com.zenbelor.dorsaria.pojo.relation.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class AddDorsariaBlacklistRequest extends Request{

    private String targetUsername;

    public AddDorsariaBlacklistRequest() {}
    public AddDorsariaBlacklistRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }

    public String getTargetUsername() {
        return targetUsername;
    }

    public void setTargetUsername(String targetUsername) {
        this.targetUsername = targetUsername;
    }
}
