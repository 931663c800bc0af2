/*
 * Request that identifies by id which album to update, extending the session, request id, client
 * id and client version fields from Request.
 */
package com.zenbelor.dorsaria.pojo.album.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class UpdateAlbumRequest extends Request {

    /**
     * Boxed Long, so it stays null rather than 0 until set.
     */
    private Long albumId;

    public UpdateAlbumRequest() {
    }

    public UpdateAlbumRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }

    public Long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(Long albumId) {
        this.albumId = albumId;
    }
}
