/*
 * Pairs a list of UserCoreInfo entries with an Integer count named fanCnt; the two are set
 * independently, so nothing here keeps the count equal to the list size.
 */
package com.zenbelor.dorsaria.pojo.relation.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;

import java.util.List;

public class QueryAttentionMeResponse extends Response{

    List<UserCoreInfo> userCoreInfos;
    /**
     * Starts at 0 rather than null, so a response built without setFanCnt still carries a number.
     */
    private Integer fanCnt = 0;

    public QueryAttentionMeResponse() {}
    public QueryAttentionMeResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }

    public List<UserCoreInfo> getUserCoreInfos() {
        return userCoreInfos;
    }

    public void setUserCoreInfos(List<UserCoreInfo> userCoreInfos) {
        this.userCoreInfos = userCoreInfos;
    }

    public Integer getFanCnt() {
        return fanCnt;
    }

    public void setFanCnt(Integer fanCnt) {
        this.fanCnt = fanCnt;
    }
}
