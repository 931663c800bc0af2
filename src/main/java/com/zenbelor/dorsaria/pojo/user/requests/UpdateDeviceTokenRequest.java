/*
 * Request carrying a single deviceToken string beside the inherited header; neither constructor
 * sets the token, so it is null until setDeviceToken is called.
 */
package com.zenbelor.dorsaria.pojo.user.requests;

import com.zenbelor.dorsaria.pojo.base.Request;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
public class UpdateDeviceTokenRequest extends Request {
    private String deviceToken;

    public UpdateDeviceTokenRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }
}
