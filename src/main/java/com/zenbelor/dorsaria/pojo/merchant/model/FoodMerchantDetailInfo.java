package com.zenbelor.dorsaria.pojo.merchant.model;

import java.io.Serializable;

public class FoodMerchantDetailInfo implements Serializable {
}
