/*
 * Request carrying one UserSetting beside the inherited header. The field is declared below the
 * constructor but is still an ordinary Lombok property, and it stays null until setUserSetting is
 * called.
 */
package com.zenbelor.dorsaria.pojo.user.requests;

import com.zenbelor.dorsaria.pojo.base.Request;
import com.zenbelor.dorsaria.pojo.user.model.UserSetting;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
public class UpdateUserSettingRequest extends Request {
    public UpdateUserSettingRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }

    private UserSetting userSetting;
}
