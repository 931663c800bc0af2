/*
 * Returns a single UpgradeInfo along with the session, response id, code, message and
 * server-version values that the five-argument constructor passes to Response.
 */
package com.zenbelor.dorsaria.pojo.monitor.response;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.monitor.model.UpgradeInfo;

public class UpgradeInfoResponse  extends Response{

    /**
     * Neither constructor fills this field, so it reads as null until setUpgradeInfo runs.
     */
    private UpgradeInfo upgradeInfo;

    public UpgradeInfoResponse() {}
    public UpgradeInfoResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }

    public UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    public void setUpgradeInfo(UpgradeInfo upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
    }
}
