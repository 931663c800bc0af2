/*
 * Response combining two boxed counts, attentionCnt and fanCnt, with a list of
 * UserCoreInfoAndDynamic entries. The constructor sets none of them, and each stays null until its
 * setter runs, so an absent count reads null rather than zero.
 */
package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfoAndDynamic;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.List;

@NoArgsConstructor
@Getter
@Setter
public class QueryDynamicResponse extends Response {

    private Integer attentionCnt;
    private Integer fanCnt;
    private List<UserCoreInfoAndDynamic> userCoreInfoAndDynamics;
    public QueryDynamicResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }



}
