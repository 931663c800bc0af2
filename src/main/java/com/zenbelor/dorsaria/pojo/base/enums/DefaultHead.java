/*
 * Links each default avatar kind to an Integer code and the image address returned by getDisplay.
 * Codes are 1 for boy, 0 for girl and 2 for the logo, with no reverse lookup.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

public enum DefaultHead {
    BOY(1, "http://static.example/resources/default_boy.png"),
    GIRL(0, "http://static.example/resources/default_girl.png"),
    LOGO(2, "http://static.example/resources/app-logo.png");

    private Integer code;
    private String display;

    DefaultHead(Integer code, String display) {
        this.code = code;
        this.display = display;
    }


    public Integer value() {
        return code;
    }

    public String getDisplay() {
        return display;
    }

}
