/*
 * Payment state with int code 0 for unpaid (DEFAULT) and 1 for paid, each with a key and a label.
 * A constant can be found by key or by code.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

public enum PayStatus {
    DEFAULT(0, "default", "未付费"),
    PAID(1, "paid", "已付费")
    ;

    private int code;
    private String name;
    private String display;
    
    private PayStatus(int code,String name,String display) {
        this.code = code;
        this.name = name;
        this.display=display;
    }
    
    public int value() {
        return this.code;
    }

    /**
     * Matches the key with equals; a null or unknown key returns null.
     */
    public static PayStatus valueof(String name) {
        for (PayStatus status : values()) {
            if (status.name.equals(name)) {
                return status;
            }
        }
        return null;
    }
    
    /**
     * Primitive int codes compare by value here, so any code other than 0 or 1 returns null.
     */
    public static PayStatus valueof(int code) {
        for (PayStatus status : values()) {
            if (status.code==code) {
                return status;
            }
        }
        return null;
    }
    
    public String getDisplay() {
		return display;
	}
}
