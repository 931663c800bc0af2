package com.zenbelor.dorsaria.pojo.merchant.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class FoodMerchantListRequest extends Request {

    public FoodMerchantListRequest() {
    }

    public FoodMerchantListRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }
}
