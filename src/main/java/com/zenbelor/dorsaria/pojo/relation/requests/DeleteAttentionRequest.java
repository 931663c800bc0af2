package com.zenbelor.dorsaria.pojo.relation.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

import java.util.List;

public class DeleteAttentionRequest extends Request {

    private List<String> targetUsernames;

    public DeleteAttentionRequest() {
    }

    public DeleteAttentionRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }

    public List<String> getTargetUsernames() {
        return targetUsernames;
    }

    public void setTargetUsernames(List<String> targetUsernames) {
        this.targetUsernames = targetUsernames;
    }
}
