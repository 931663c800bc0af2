package com.zenbelor.dorsaria.pojo.user.requests;

import com.zenbelor.dorsaria.pojo.base.Request;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
public class DorsariaOauthLoginRequest extends Request {

    private String appid;
    private String token;
    private String openUid;
    private Integer type;
    private Long expireMills;
    private String nickName;
    private Integer sex;
    private Double longitude;
    private Double latitude;

    public DorsariaOauthLoginRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }
}
