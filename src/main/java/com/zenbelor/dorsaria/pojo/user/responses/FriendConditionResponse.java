/*
 * Response returning one UserFriendCondition alongside the status fields. The constructor sets
 * only those status fields, so the condition is null until setUserFriendCondition is called.
 */
package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.UserFriendCondition;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
public class FriendConditionResponse extends Response {

    private UserFriendCondition userFriendCondition;

    public FriendConditionResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }

}
