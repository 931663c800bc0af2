/*
 * Combines a list of UserCoreInfo entries with an Integer named attentionCnt; each is set on its
 * own, so the count and the list length can differ.
 */
package com.zenbelor.dorsaria.pojo.relation.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;

import java.util.List;

public class QueryMyAttentionResponse extends Response{

    List<UserCoreInfo> userCoreInfos;
    /**
     * Defaults to 0, so the count is never null unless setAttentionCnt is given null explicitly.
     */
    private Integer attentionCnt = 0;

    public QueryMyAttentionResponse() {}
    public QueryMyAttentionResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }

    public List<UserCoreInfo> getUserCoreInfos() {
        return userCoreInfos;
    }

    public void setUserCoreInfos(List<UserCoreInfo> userCoreInfos) {
        this.userCoreInfos = userCoreInfos;
    }

    public Integer getAttentionCnt() {
        return attentionCnt;
    }

    public void setAttentionCnt(Integer attentionCnt) {
        this.attentionCnt = attentionCnt;
    }
}
