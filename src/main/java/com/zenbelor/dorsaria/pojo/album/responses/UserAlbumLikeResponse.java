/*
 * Reply to a like action that declares no fields of its own, so the result is conveyed through the
 * inherited response code.
 */
package com.zenbelor.dorsaria.pojo.album.responses;

import com.zenbelor.dorsaria.pojo.base.Response;

public class UserAlbumLikeResponse extends Response {

    public UserAlbumLikeResponse() {
    }

    public UserAlbumLikeResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }

}
