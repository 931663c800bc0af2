/*
 * Request message that carries one BatchSendCondition with the shared Request envelope fields.
 */
package com.zenbelor.dorsaria.pojo.message.requests;

import com.zenbelor.dorsaria.pojo.base.Request;
import com.zenbelor.dorsaria.pojo.message.model.BatchSendCondition;

public class BatchSendMessageRequest extends Request{

    private BatchSendCondition batchSendCondition;

    public BatchSendMessageRequest() {
    }

    /**
     * Sets only the envelope values through the Request constructor, so the batch condition stays
     * null until its setter is called.
     */
    public BatchSendMessageRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }

    public BatchSendCondition getBatchSendCondition() {
        return batchSendCondition;
    }

    public void setBatchSendCondition(BatchSendCondition batchSendCondition) {
        this.batchSendCondition = batchSendCondition;
    }
}
