/*
 * Response with a UserCoreInfo plus dynamicCnt on top of the status fields. Both are set through
 * setters after construction, and because dynamicCnt is a boxed Integer an unset count reads as
 * null, not zero.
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
public class LoginResponse extends Response {

    private UserCoreInfo userCoreInfo;
    private Integer dynamicCnt;

    public LoginResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }
    
}
