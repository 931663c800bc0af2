/*
 * Response message that carries a list of FoodMerchantDetailInfo entries with the shared Response
 * envelope fields.
 */
package com.zenbelor.dorsaria.pojo.merchant.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.merchant.model.FoodMerchantDetailInfo;

import java.util.List;

public class FoodMerchantListResponse extends Response {
    /**
     * Starts as null, not as an empty list, so readers must check for null before iterating.
     */
    private List<FoodMerchantDetailInfo> foodMerchantDetailInfos;

    public FoodMerchantListResponse() {
    }

    public FoodMerchantListResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }

    public List<FoodMerchantDetailInfo> getFoodMerchantDetailInfos() {
        return foodMerchantDetailInfos;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through the
     * getter.
     */
    public void setFoodMerchantDetailInfos(List<FoodMerchantDetailInfo> foodMerchantDetailInfos) {
        this.foodMerchantDetailInfos = foodMerchantDetailInfos;
    }

}
