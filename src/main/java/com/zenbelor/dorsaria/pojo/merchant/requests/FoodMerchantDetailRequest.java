/*
 * Request message that adds a single merchant id to the shared Request envelope fields and does
 * nothing beyond storing and returning it.
 */
package com.zenbelor.dorsaria.pojo.merchant.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class FoodMerchantDetailRequest extends Request {
    /**
     * Null until setMerchantId is called, and neither constructor sets it.
     */
    private Long merchantId;

    public FoodMerchantDetailRequest() {
    }

    public FoodMerchantDetailRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

}
