/*
 * Lifecycle states of an invitation, each with a primitive int code from 0 to 3, a key and a
 * label, starting from DEFAULT with code 0. A constant can be found by key or by code.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

public enum InviteStatus {
    DEFAULT(0, "default", "初始"),
    ACCEPT(1, "accept", "已接受"),
    REFUSE( 2, "refuse", "已拒绝"),
    TIMEOUT(3, "timeout", "已过期")
    ;

    private int code;
    private String name;
    private String display;
    
    private InviteStatus(int code,String name,String display) {
        this.code = code;
        this.name = name;
        this.display=display;
    }
    
    public int value() {
        return this.code;
    }

    /**
     * Compares keys using equals on the stored name, so a null argument finds nothing and returns
     * null.
     */
    public static InviteStatus valueof(String name) {
        for (InviteStatus status : values()) {
            if (status.name.equals(name)) {
                return status;
            }
        }
        return null;
    }
    
    /**
     * Primitive int codes compare by value, so any code outside 0 to 3 returns null.
     */
    public static InviteStatus valueof(int code) {
        for (InviteStatus status : values()) {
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
