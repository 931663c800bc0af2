package com.zenbelor.dorsaria.pojo.album.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

import java.util.List;

public class DeleteUserAlbumRemarkRequest extends Request {

    private List<Long> remarkids;

    public DeleteUserAlbumRemarkRequest() {
    }

    public DeleteUserAlbumRemarkRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }

    public List<Long> getRemarkids() {
        return remarkids;
    }

    public void setRemarkids(List<Long> remarkids) {
        this.remarkids = remarkids;
    }
}
