/*
 * Album-deletion reply that holds no data beyond the inherited status code, message, ids and
 * timestamp.
 */
package com.zenbelor.dorsaria.pojo.album.responses;

import com.zenbelor.dorsaria.pojo.base.Response;

public class AlbumDelResponse extends Response {

    public AlbumDelResponse() {
    }

    public AlbumDelResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }

}
