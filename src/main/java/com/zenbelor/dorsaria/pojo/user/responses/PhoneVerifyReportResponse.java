/*
 * Response carrying a single UserCoreInfo beside the shared status fields. Only the status values
 * go through the constructor, and userCoreInfo stays null unless its Lombok setter is called
 * afterwards.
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
public class PhoneVerifyReportResponse extends Response {

    private UserCoreInfo userCoreInfo;

    public PhoneVerifyReportResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }

}
