package com.zenbelor.dorsaria.pojo.user.requests;

import com.zenbelor.dorsaria.pojo.base.Request;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
public class DorsariaRegistRequest extends Request {

    private String username;
    private String password;
    private Integer sex;
    private String nickName;
    private Double latitude;
    private Double longitude;
    private String packageName;
    private String channel;
    private String regMobileType;
    private String deviceToken;

    public DorsariaRegistRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }
}
