/*
 * Which side of a message a party is on, sender or receiver, stored as the string codes "0" and
 * "1" that value returns.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

public enum MessageSender {
	SENDER("0","发送者"),
	RECEIVER("1","接收者");
	
	private String name;
    private String display;
    
    private MessageSender(String name,String display) {
        this.name = name;
        this.display=display;
    }
    
    public String value() {
        return this.name;
    }

    /**
     * Not static, so it has to be called on an existing constant. It matches the code string with
     * equals and returns null on a miss.
     */
    public MessageSender valueof(String name) {
        for (MessageSender status : values()) {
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
