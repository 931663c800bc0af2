package com.zenbelor.dorsaria.pojo.album.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class AlbumDelRequest extends Request {

    private String albumId;
    private String username;

    public AlbumDelRequest() {
    }

    public AlbumDelRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
