package com.zenbelor.dorsaria.pojo.album.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class UserAlbumRemarkRequest extends Request {

    private Long albumid;
    private String content;

    public UserAlbumRemarkRequest() {
    }

    public UserAlbumRemarkRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }

    public Long getAlbumid() {
        return albumid;
    }

    public void setAlbumid(Long albumid) {
        this.albumid = albumid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
