/*
 * Reply to removing an album remark; it declares no fields, so success or failure is read only
 * from the inherited code and message.
 */
package com.zenbelor.dorsaria.pojo.album.responses;

import com.zenbelor.dorsaria.pojo.base.Response;

public class DeleteUserAlbumRemarkResponse extends Response {

    public DeleteUserAlbumRemarkResponse() {
    }

    public DeleteUserAlbumRemarkResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }

}
