package com.zenbelor.dorsaria.pojo.album.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class IOSAlbumUploadRequest extends Request {

    public IOSAlbumUploadRequest() {
    }

    public IOSAlbumUploadRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }
}
