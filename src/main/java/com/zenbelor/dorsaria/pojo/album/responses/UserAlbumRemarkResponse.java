/*
 * Reply to adding an album remark; it holds nothing beyond the status code, message, ids and
 * timestamp inherited from Response.
 */
package com.zenbelor.dorsaria.pojo.album.responses;

import com.zenbelor.dorsaria.pojo.base.Response;

public class UserAlbumRemarkResponse extends Response {

    public UserAlbumRemarkResponse() {
    }

    public UserAlbumRemarkResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }

}
