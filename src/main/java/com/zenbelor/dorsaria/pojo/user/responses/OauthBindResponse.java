/*
 * Response carrying one UserCoreInfo beside the status fields; the constructor leaves userCoreInfo
 * null, so a caller that wants it in the reply must call setUserCoreInfo.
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
public class OauthBindResponse extends Response {

    private UserCoreInfo userCoreInfo;

    public OauthBindResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }
    
}
