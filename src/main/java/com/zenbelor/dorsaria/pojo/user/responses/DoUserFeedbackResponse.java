/*
 * Holds nothing beyond Response's fields; the generated no-argument constructor needs Response to
 * have one too, and the other constructor forwards all five values.
 */
package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import lombok.NoArgsConstructor;

@NoArgsConstructor
public class DoUserFeedbackResponse extends Response {
    public DoUserFeedbackResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }
}
