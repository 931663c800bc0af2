/*
 * Carries one package name on top of the session, request, client and client-version values passed
 * to Request; packageName stays null until setPackageName is called.
 */
package com.zenbelor.dorsaria.pojo.monitor.request;

import com.zenbelor.dorsaria.pojo.base.Request;

public class UpgradeInfoRequest extends Request {

    private String packageName;

    public UpgradeInfoRequest(){}
    public UpgradeInfoRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
