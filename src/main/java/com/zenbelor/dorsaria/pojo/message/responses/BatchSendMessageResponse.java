/*
 * Response message that returns one UserCoreInfo together with the shared Response envelope
 * fields, with no logic beyond its getter and setter.
 */
package com.zenbelor.dorsaria.pojo.message.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;

public class BatchSendMessageResponse extends Response {
    /**
     * Null after either constructor until setUserCoreInfo is called.
     */
    private UserCoreInfo userCoreInfo;

    public BatchSendMessageResponse() {
    }

    public BatchSendMessageResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }

    public UserCoreInfo getUserCoreInfo() {
        return userCoreInfo;
    }

    public void setUserCoreInfo(UserCoreInfo userCoreInfo) {
        this.userCoreInfo = userCoreInfo;
    }
}
