/*
 * Response that adds a heart count to the shared status fields.
 */
package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
public class DoHeartResponse extends Response {
    /**
     * Boxed Integer, so a count that was never set reads as null rather than zero.
     */
    private Integer heartCnt;


    public DoHeartResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }


}
