/*
 * Batch-message response that adds the sender to Response's result code, message and version.
 */
package com.zenbelor.dorsaria.pojo.xmppserver.response;

import com.zenbelor.dorsaria.pojo.base.Response;

/**
 * 批量消息响应
 */
public class BatchMsgResponse extends Response{

    /**
     * Null until setSender is called. Neither constructor sets it.
     */
    private String sender;

    public BatchMsgResponse() {
        super();
    }

    public BatchMsgResponse(String pResultCode, String pResultmsg, String pVersion) {
        super(pResultCode, pResultmsg, pVersion);
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }
}
