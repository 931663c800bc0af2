/*
 * Single-message response with no fields of its own. Its constructors only forward result code,
 * message and version to Response.
 */
package com.zenbelor.dorsaria.pojo.xmppserver.response;

import com.zenbelor.dorsaria.pojo.base.Response;

public class DorsariaSingleMsgResponse extends Response {

    public DorsariaSingleMsgResponse() {
        super();
    }

    public DorsariaSingleMsgResponse(String pResultCode, String pResultmsg, String pVersion) {
        super(pResultCode, pResultmsg, pVersion);
    }
}
