/*
 * Upload request with a photo String in file, field for field like AndroidUploadIconRequest but a
 * separate class. file stays null until setFile runs, whichever constructor was used.
 */
package com.zenbelor.dorsaria.pojo.user.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class IOSUploadIconRequest extends Request {
    public IOSUploadIconRequest(){
    }
    
    public IOSUploadIconRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }

    // 照片文件
    private String file;

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
