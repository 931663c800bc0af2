/*
 * Adds one list of UserCoreInfo entries to the base Response values; the setter keeps the caller's
 * list object rather than a copy, and the getter returns it.
 */
package com.zenbelor.dorsaria.pojo.relation.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;

import java.util.List;

public class QueryUserLookResponse extends Response {

    /**
     * Left uninitialized, so it is null rather than empty until setUserCoreInfos is called.
     */
    List<UserCoreInfo> userCoreInfos;

    public QueryUserLookResponse() {}
    public QueryUserLookResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }

    public List<UserCoreInfo> getUserCoreInfos() {
        return userCoreInfos;
    }

    public void setUserCoreInfos(List<UserCoreInfo> userCoreInfos) {
        this.userCoreInfos = userCoreInfos;
    }
}
