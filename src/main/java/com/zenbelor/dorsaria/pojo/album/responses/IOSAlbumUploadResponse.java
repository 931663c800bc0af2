/*
 * Reply to an album upload that can return two payloads together: the stored UserAlbum and the
 * uploader's UserCoreInfo. Both start as null and are filled through their setters, independently
 * of the status fields set by the constructors.
 */
package com.zenbelor.dorsaria.pojo.album.responses;

import com.zenbelor.dorsaria.pojo.album.model.UserAlbum;
import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;

public class IOSAlbumUploadResponse extends Response {

    /**
     * Null unless setUserAlbum is called, for example when the reply only reports an error code.
     */
    private UserAlbum userAlbum;
    /**
     * Set separately from userAlbum, so either field may be present without the other.
     */
    private UserCoreInfo userCoreInfo;

    public IOSAlbumUploadResponse() {
    }

    public IOSAlbumUploadResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }

    public UserAlbum getUserAlbum() {
        return userAlbum;
    }

    public void setUserAlbum(UserAlbum userAlbum) {
        this.userAlbum = userAlbum;
    }

    public UserCoreInfo getUserCoreInfo() {
        return userCoreInfo;
    }

    public void setUserCoreInfo(UserCoreInfo userCoreInfo) {
        this.userCoreInfo = userCoreInfo;
    }
}
