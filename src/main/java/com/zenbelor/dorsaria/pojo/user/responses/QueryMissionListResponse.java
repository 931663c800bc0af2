/*
 * Response returning a list of UserMission entries and a boxed charm value beside the status
 * fields. The constructor sets neither, so an unset list reads null rather than empty and an unset
 * charm reads null rather than zero.
 */
package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.UserMission;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.List;

@NoArgsConstructor
@Getter
@Setter
public class QueryMissionListResponse extends Response {

    public QueryMissionListResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }

    private List<UserMission> userMissions;
    private Integer charm;

}
