package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.DorsariaUserCoreInfo;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
public class QueryDorsariaUserCoreInfoResponse extends Response {

    public QueryDorsariaUserCoreInfoResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }

    /**
     * Uses DorsariaUserCoreInfo rather than the UserCoreInfo of the other responses; null until its
     * setter is called.
     */
    private DorsariaUserCoreInfo dorsariaUserCoreInfo;
    
}
