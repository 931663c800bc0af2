/*
 * Distinguishes who pays for an invite, with code 0 or 1 and a lowercase key that only the String
 * lookup reads.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

public enum FeeType {
    IINVITE(0, "iinvite", "我请"),
    YOUINVITE(1, "youinvite", "你请"),
    ;

    private Integer code;
    private String name;
    private String display;
    FeeType(Integer code, String name, String display) {
        this.code = code;
        this.name = name;
        this.display = display;
    }

    public Integer value() {
        return code;
    }

    /**
     * Matches on the lowercase key, so "iinvite" finds IINVITE but "IINVITE" returns null, as does
     * a null type.
     */
    public static FeeType valueof(String type) {
        for (FeeType feeType : FeeType.values()) {
            if (feeType.name.equals(type)) {
                return feeType;
            }
        }
        return null;
    }
    /**
     * Compares codes by ==; a null or unknown code returns null.
     */
    public static FeeType valueof(Integer type) {
        for (FeeType feeType : FeeType.values()) {
            if (feeType.code == type) {
                return feeType;
            }
        }
        return null;
    }

    public String getDisplay() {
        return display;
    }


}
