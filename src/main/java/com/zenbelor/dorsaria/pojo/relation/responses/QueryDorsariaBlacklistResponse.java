package com.zenbelor.dorsaria.pojo.relation.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.relation.model.DorsariaBlackInfo;

import java.util.List;

public class QueryDorsariaBlacklistResponse extends Response{

    /**
     * Holds DorsariaBlackInfo entries rather than the UserCoreInfo used by QueryBlacklistResponse,
     * and it stays null, not empty, until setDorsariaBlackInfos is called.
     */
    List<DorsariaBlackInfo> dorsariaBlackInfos;

    public QueryDorsariaBlacklistResponse() {}
    public QueryDorsariaBlacklistResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }

    public List<DorsariaBlackInfo> getDorsariaBlackInfos() {
        return dorsariaBlackInfos;
    }

    public void setDorsariaBlackInfos(List<DorsariaBlackInfo> dorsariaBlackInfos) {
        this.dorsariaBlackInfos = dorsariaBlackInfos;
    }
}
