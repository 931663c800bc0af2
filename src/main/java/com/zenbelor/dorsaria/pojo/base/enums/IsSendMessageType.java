/*
 * Yes/no flag for whether a text message is sent, with code 0 for no and 1 for yes, a key and a
 * label. There is no DEFAULT constant, so every failed lookup yields null.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

public enum IsSendMessageType{
	NO(0,"no"  , "不发短信"),
	YES(1, "yes", "发短信");
	
	private Integer code;
    private String name;
    private String display;
    
    private IsSendMessageType(Integer code,String name,String display) {
        this.code = code;
        this.name = name;
        this.display=display;
    }
    
    public Integer value() {
        return this.code;
    }
    

    /**
     * Matches the key with equals; an unknown or null key returns null.
     */
    public static IsSendMessageType valueof(String name) {
        for (IsSendMessageType status : values()) {
            if (status.name.equals(name)) {
                return status;
            }
        }
        return null;
    }
    
    /**
     * Compares Integer codes with == and returns the first hit, or null.
     */
    public static IsSendMessageType valueof(Integer code) {
        for (IsSendMessageType status : values()) {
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
