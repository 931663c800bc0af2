/*
 * Broadcast-message response with no fields of its own. Its constructors only forward result code,
 * message and version.
 */
package com.zenbelor.dorsaria.pojo.xmppserver.response;

import com.zenbelor.dorsaria.pojo.base.Response;

/**
 * 广播消息响应
 */
public class BroadcastMsgResponse extends Response{


    public BroadcastMsgResponse() {
        super();
    }

    public BroadcastMsgResponse(String pResultCode, String pResultmsg, String pVersion) {
        super(pResultCode, pResultmsg, pVersion);
    }
}
