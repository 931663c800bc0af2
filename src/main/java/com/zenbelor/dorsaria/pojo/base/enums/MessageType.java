/*
 * Message categories such as invite, user, system, views, gift and fee. The string that value
 * returns is spelled exactly like the constant's own name.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

public enum MessageType {
	INVITE("INVITE","邀请"),
	USER("USER","用户"),
	SYSTEM("SYSTEM","系统"),
	LOOKME("LOOKME","正在看我"),
	GIFT("GIFT","礼物"),
	FEE("FEE","付费");
	
	private String name;
    private String display;
    
    private MessageType(String name,String display) {
        this.name = name;
        this.display=display;
    }
    
    public String value() {
        return this.name;
    }

    /**
     * Instance method, so it is reached through any existing constant. It matches the stored
     * string with equals and returns null when nothing matches.
     */
    public MessageType valueof(String name) {
        for (MessageType status : values()) {
            if (status.name.equals(name)) {
                return status;
            }
        }
        return null;
    }
    public String getDisplay() {
		return display;
	}
}
