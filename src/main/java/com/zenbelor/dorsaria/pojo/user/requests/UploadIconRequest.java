/*
 * Upload request naming a username and an uploadFilePath beside the inherited header. It has no
 * Lombok @Getter or @Setter, so the plain accessors written below supply that role, and both
 * fields stay null until their setters run.
 */
package com.zenbelor.dorsaria.pojo.user.requests;

import com.zenbelor.dorsaria.pojo.base.Request;
import lombok.NoArgsConstructor;

@NoArgsConstructor
public class UploadIconRequest extends Request {

    private String username;

    private String uploadFilePath;


    public UploadIconRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }


    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }

    public void setUploadFilePath(String uploadFilePath) {
        this.uploadFilePath = uploadFilePath;
    }
}
