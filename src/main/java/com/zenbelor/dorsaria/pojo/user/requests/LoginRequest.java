/*
 * Login request carrying a UserCoreInfo and a loginMobileType String on top of the common Request
 * fields. No constructor sets either of them. The four-argument form only forwards session,
 * request and client identifiers and version to Request, so both stay null until their setters
 * run.
 */
package com.zenbelor.dorsaria.pojo.user.requests;

import com.zenbelor.dorsaria.pojo.base.Request;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;

public class LoginRequest extends Request {
    private UserCoreInfo userCoreInfo;
    private String loginMobileType;

    public LoginRequest() {
    }

    public LoginRequest(String sessionId, String requestId, String clientId,
            String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }

    public UserCoreInfo getUserCoreInfo() {
        return userCoreInfo;
    }

    public void setUserCoreInfo(UserCoreInfo userCoreInfo) {
        this.userCoreInfo = userCoreInfo;
    }

    public String getLoginMobileType() {
        return loginMobileType;
    }

    public void setLoginMobileType(String loginMobileType) {
        this.loginMobileType = loginMobileType;
    }
}
