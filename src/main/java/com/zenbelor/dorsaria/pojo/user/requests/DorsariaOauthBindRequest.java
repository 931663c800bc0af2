package com.zenbelor.dorsaria.pojo.user.requests;

import com.zenbelor.dorsaria.pojo.base.Request;
import lombok.NoArgsConstructor;

@NoArgsConstructor
public class DorsariaOauthBindRequest extends Request {

    public DorsariaOauthBindRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }
}
