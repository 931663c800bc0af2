package com.zenbelor.dorsaria.pojo.user.requests;

import com.zenbelor.dorsaria.pojo.base.Request;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
public class DorsariaSearchRequest extends Request {

    private Integer pageIndex;
    private Integer pageSize;
    private Integer sex;
    private Integer startAge;
    private Integer endAge;
    private Integer province;
    private Integer city;
    private Integer startHeight;
    private Integer endHeight;
    private Integer income;
    private Integer isHasHouse;
    private Integer profession;
    private String nickName;
    private Integer isOnline;

    public DorsariaSearchRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }
}
