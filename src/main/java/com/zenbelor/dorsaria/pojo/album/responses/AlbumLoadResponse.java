package com.zenbelor.dorsaria.pojo.album.responses;

import com.zenbelor.dorsaria.pojo.album.model.UserAlbum;
import com.zenbelor.dorsaria.pojo.base.Response;

import java.util.List;

public class AlbumLoadResponse extends Response {

    private List<UserAlbum> albums;

    public AlbumLoadResponse() {
    }

    public AlbumLoadResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }

    public List<UserAlbum> getAlbums() {
        return albums;
    }

    public void setAlbums(List<UserAlbum> albums) {
        this.albums = albums;
    }
}
