/*
 * Request carrying the album id for a like action, on top of the inherited session and client
 * fields.
 */
package com.zenbelor.dorsaria.pojo.album.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class UserAlbumLikeRequest extends Request {

    /**
     * Spelled albumid with a lower-case i, so its accessors are getAlbumid and setAlbumid, not the
     * getAlbumId form used by UpdateAlbumRequest.
     */
    private Long albumid;

    public UserAlbumLikeRequest() {
    }

    public UserAlbumLikeRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }

    public Long getAlbumid() {
        return albumid;
    }

    public void setAlbumid(Long albumid) {
        this.albumid = albumid;
    }
}
