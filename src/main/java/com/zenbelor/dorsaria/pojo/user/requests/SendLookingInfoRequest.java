/*
 * Request naming one other user by targetUsername; the constructor hands the header to Request,
 * and targetUsername is set afterwards through its Lombok setter.
 */
package com.zenbelor.dorsaria.pojo.user.requests;

import com.zenbelor.dorsaria.pojo.base.Request;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
public class SendLookingInfoRequest extends Request {
    private String targetUsername;

    public SendLookingInfoRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }
}
