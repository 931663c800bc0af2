/*
 * Response carrying a UserExternalInfo and a UserFriendCondition beside the status fields. The
 * second field is declared after the constructor, but Lombok still generates its accessors, and
 * both fields start null until they are filled through setters.
 */
package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.UserExternalInfo;
import com.zenbelor.dorsaria.pojo.user.model.UserFriendCondition;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
public class QueryExternalUserinfoResponse extends Response {

    private UserExternalInfo userExternalInfo;

    public QueryExternalUserinfoResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }

    private UserFriendCondition userFriendCondition;

}
