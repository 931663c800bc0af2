/*
 * Names the kinds of fee messages; each name repeats its constant name and the display is its
 * Chinese label. There are no numeric codes or lookups.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

public enum FeeMessageType {
    MESSAGE("MESSAGE", "消息"),
    GIFT("GIFT", "礼物"),
    PHONE("PHONE", "获得手机号码"),
    INVITE("INVITE", "邀请");

    private String name;
    private String display;
    FeeMessageType(String name, String display) {
        this.name = name;
        this.display = display;
    }

    public String getDisplay() {
        return display;
    }

    public String getName() {
        return name;
    }

}
