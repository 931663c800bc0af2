/*
 * Marks a fee message as unhandled (code 0) or handled (code 1), each with a lowercase key and a
 * Chinese label.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

public enum FeeMessageStatus {
    UNHANDLED(0, "unhandled", "未处理"),
    HANDLED(1, "handled", "已处理");

    private Integer code;
    private String name;
    private String display;
    FeeMessageStatus(Integer code, String name, String display) {
        this.code = code;
        this.name = name;
        this.display = display;
    }

    public Integer value() {
        return code;
    }

    public String getDisplay() {
        return display;
    }


    /**
     * Returns the constant whose code matches by ==; since no constant has a null code, both a
     * null input and an unknown code return null.
     */
    public static FeeMessageStatus valueof(Integer type) {
        for (FeeMessageStatus messageStatus : FeeMessageStatus.values()) {
            if (messageStatus.code == type) {
                return messageStatus;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }
}
