package com.zenbelor.dorsaria.pojo.user.requests;

import com.zenbelor.dorsaria.pojo.base.Request;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
public class DorsariaLoginRequest extends Request {

    private String username;
    private String password;
    private Double latitude;
    private Double longitude;
    private String loginMobileType;

    public DorsariaLoginRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }
}
