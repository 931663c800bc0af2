/*
 * Reply carrying the list of remarks for an album, built through the inherited status constructor
 * and then filled through setUserAlbumRemarks.
 */
package com.zenbelor.dorsaria.pojo.album.responses;

import com.zenbelor.dorsaria.pojo.album.model.UserAlbumRemark;
import com.zenbelor.dorsaria.pojo.base.Response;

import java.util.List;

public class QueryUserAlbumRemarkResponse extends Response {

    /**
     * Neither constructor initialises this, so it reads as null rather than empty when no remarks
     * were attached.
     */
    private List<UserAlbumRemark> userAlbumRemarks;

    public QueryUserAlbumRemarkResponse() {
    }

    public QueryUserAlbumRemarkResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }

    public List<UserAlbumRemark> getUserAlbumRemarks() {
        return userAlbumRemarks;
    }

    public void setUserAlbumRemarks(List<UserAlbumRemark> userAlbumRemarks) {
        this.userAlbumRemarks = userAlbumRemarks;
    }
}
