/*
 * Album-update reply with no payload; only the inherited status code, message, ids and timestamp
 * are sent.
 */
package com.zenbelor.dorsaria.pojo.album.responses;

import com.zenbelor.dorsaria.pojo.base.Response;

public class UpdateAlbumResponse extends Response {

    public UpdateAlbumResponse() {
    }

    public UpdateAlbumResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }

}
