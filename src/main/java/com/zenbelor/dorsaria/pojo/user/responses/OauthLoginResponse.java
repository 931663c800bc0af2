/*
 * Same shape as LoginResponse: a UserCoreInfo and a dynamicCnt beside the status fields. The
 * constructor sets neither, and the boxed dynamicCnt reads null rather than zero when unset.
 */
package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
public class OauthLoginResponse extends Response {
    private UserCoreInfo userCoreInfo;

    private Integer dynamicCnt;

    public OauthLoginResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }

}
