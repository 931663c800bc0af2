/*
 * Request with no payload; its constructors either fill the shared header fields or leave them to
 * Request's own no-argument constructor.
 */
package com.zenbelor.dorsaria.pojo.user.requests;

import com.zenbelor.dorsaria.pojo.base.Request;
import lombok.NoArgsConstructor;

@NoArgsConstructor
public class UpdateLookmeLogRequest extends Request {
    public UpdateLookmeLogRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }
}
