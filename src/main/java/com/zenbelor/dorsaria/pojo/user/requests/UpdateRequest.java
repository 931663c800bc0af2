/*
 * Update request pairing a UserCoreInfo with a UserExternalInfo beside the inherited header. The
 * constructor sets only the header, so each part stays null unless its own setter is called, and
 * either may be sent without the other.
 */
package com.zenbelor.dorsaria.pojo.user.requests;

import com.zenbelor.dorsaria.pojo.base.Request;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;
import com.zenbelor.dorsaria.pojo.user.model.UserExternalInfo;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
public class UpdateRequest extends Request {

    private UserCoreInfo userCoreInfo;

    private UserExternalInfo userExternalInfo;


    public UpdateRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }

}
