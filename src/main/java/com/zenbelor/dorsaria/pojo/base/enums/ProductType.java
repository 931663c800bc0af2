/*
 * Defines product kinds as pairs of a numeric code and a display label; DEFAULT, with code 0, is
 * the only constant.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

public enum ProductType {
    DEFAULT(0,"默认");
    private Integer code;
    private String name;

    private ProductType(Integer code,String name){
        this.code = code;
        this.name = name;
    }
    public Integer value(){
        return this.code;
    }
    /**
     * Returns the constant's position among values(), which for DEFAULT is 0.
     */
    public Integer getIndex() {
        Integer retValue = 0;
        for(int i=0;i<ProductType.values().length;i++){
            if(ProductType.values()[i]==this) {
                retValue = i;
                break;
            }
        }
        return retValue;
    }
    /**
     * Returns the first constant whose code matches, or null when none does; a null argument gets
     * null, because DEFAULT's code is not null.
     */
    public static ProductType valueof(Integer value) {
        ProductType exEnum = null;
        for (ProductType debuggerEnum : ProductType.values()) {
            if (debuggerEnum.code == value) {
                exEnum = debuggerEnum;
                return exEnum;
            }
        }
        return exEnum;
    }
    public String getName() {
        return this.name;
    }
}
