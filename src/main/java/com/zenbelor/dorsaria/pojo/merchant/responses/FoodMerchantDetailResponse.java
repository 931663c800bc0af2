/*
 * Response message that wraps one FoodMerchantDetailInfo alongside the shared Response envelope
 * fields, with no logic beyond a getter and setter.
 */
package com.zenbelor.dorsaria.pojo.merchant.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.merchant.model.FoodMerchantDetailInfo;

public class FoodMerchantDetailResponse extends Response {
    private FoodMerchantDetailInfo foodMerchantDetailInfo;

    public FoodMerchantDetailResponse() {
    }

    /**
     * Hands the five envelope values straight to the Response constructor and leaves the detail
     * info null until its setter is called.
     */
    public FoodMerchantDetailResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }

    public FoodMerchantDetailInfo getFoodMerchantDetailInfo() {
        return foodMerchantDetailInfo;
    }

    public void setFoodMerchantDetailInfo(FoodMerchantDetailInfo foodMerchantDetailInfo) {
        this.foodMerchantDetailInfo = foodMerchantDetailInfo;
    }

}
