/*
 * Request with no payload of its own: only the shared header fields, which the four-argument
 * constructor passes straight to Request.
 */
package com.zenbelor.dorsaria.pojo.user.requests;

import com.zenbelor.dorsaria.pojo.base.Request;
import lombok.NoArgsConstructor;

@NoArgsConstructor
public class DorsariaSplashRequest extends Request {
    public DorsariaSplashRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }
}
