/*
 * Response envelope for an account-information query. It adds a single AccountInfo payload on top
 * of the inherited status fields.
 */
package com.zenbelor.dorsaria.pojo.account.responses;

import com.zenbelor.dorsaria.pojo.account.model.AccountInfo;
import com.zenbelor.dorsaria.pojo.base.Response;

public class QueryAccountInfoResponse extends Response {

    /**
     * Both constructors leave this null, so a reply built only from status codes carries no
     * account data until setAccountInfo runs.
     */
    private AccountInfo accountInfo;

    public QueryAccountInfoResponse() {
    }

    public QueryAccountInfoResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }
}
