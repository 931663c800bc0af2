package com.zenbelor.dorsaria.pojo.vcr.response;

import com.zenbelor.dorsaria.pojo.base.Response;

public class VcrUploadResponse extends Response {

    public VcrUploadResponse() {
    }

    public VcrUploadResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }
}
