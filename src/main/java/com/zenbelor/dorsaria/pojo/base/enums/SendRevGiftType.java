/*
 * Marks a gift's direction as sent or received; each name equals its constant's identifier, and
 * the display is a Chinese label.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

import java.util.ArrayList;
import java.util.List;

public enum  SendRevGiftType {
    SEND("SEND","发起"),
    RECIEVE("RECIEVE","接收");
    private String name;
    private String display;
    SendRevGiftType(String name,String display){
        this.name = name;
        this.display = display;
    }
    public String getName(){
        return this.name;
    }
    public String getDisplay(){
        return this.display;
    }
    /**
     * Returns a new list of the two labels, SEND's first.
     */
    public static List<String> getList() {
        List<String> list = new ArrayList<>();
        for (SendRevGiftType item : values()) {
            list.add(item.getDisplay());
        }
        return list;
    }
}
