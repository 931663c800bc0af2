/*
 * Search request whose payload is one UserSearchInfo; the constructor fills only the inherited
 * header, so searchInfo stays null until setSearchInfo is called.
 */
package com.zenbelor.dorsaria.pojo.user.requests;

import com.zenbelor.dorsaria.pojo.base.Request;
import com.zenbelor.dorsaria.pojo.user.model.UserSearchInfo;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
public class SearchRequest extends Request {
    private UserSearchInfo searchInfo;


    public SearchRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }


}
