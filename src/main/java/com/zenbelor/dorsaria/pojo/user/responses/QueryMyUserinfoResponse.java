/*
 * Response pairing a UserCoreInfo with a UserExternalInfo, the same two parts UpdateRequest
 * carries. The constructor fills only the status fields, and each part stays null until its own
 * setter runs, so either may be missing from a reply.
 */
package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;
import com.zenbelor.dorsaria.pojo.user.model.UserExternalInfo;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
public class QueryMyUserinfoResponse extends Response {

    public QueryMyUserinfoResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }

    private UserCoreInfo userCoreInfo;

    private UserExternalInfo userExternalInfo;
}
