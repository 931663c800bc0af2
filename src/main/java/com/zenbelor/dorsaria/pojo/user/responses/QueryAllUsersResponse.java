/*
 * Response returning a list of UserCoreInfo beside the status fields. The list starts null, not
 * empty, so a reader must tell a list that was never set apart from one with no users.
 */
package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.List;

@NoArgsConstructor
@Getter
@Setter
public class QueryAllUsersResponse extends Response {

    private List<UserCoreInfo> userCoreInfos;

    public QueryAllUsersResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }

}
