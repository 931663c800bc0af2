/*
 * Response carrying a UserCoreInfo in a field named coreInfo. Its Lombok accessors are therefore
 * getCoreInfo and setCoreInfo, not the getUserCoreInfo used by LoginResponse and similar
 * responses.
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
public class IOSUploadIconResponse extends Response {

    private UserCoreInfo coreInfo;

    public IOSUploadIconResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }

}
