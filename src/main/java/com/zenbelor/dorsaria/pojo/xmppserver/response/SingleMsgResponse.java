/*
 * Single-message response that adds the receiver to Response's result code, message and version.
 */
package com.zenbelor.dorsaria.pojo.xmppserver.response;

import com.zenbelor.dorsaria.pojo.base.Response;

/**
 * 单点消息 响应类
 */
public class SingleMsgResponse extends Response {

    /**
     * Null until setReceiver is called. Neither constructor sets it.
     */
    private String receiver;

    public SingleMsgResponse() {
    }

    public SingleMsgResponse(String pResultCode, String pResultmsg, String pVersion) {
        super(pResultCode, pResultmsg, pVersion);
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }
}
