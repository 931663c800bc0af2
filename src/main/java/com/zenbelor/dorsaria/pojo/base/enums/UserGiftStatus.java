/*
 * Tracks how a gift was answered: default, accepted or refused, each with a code, a key and a
 * Chinese label. Codes 0, 1 and 2 follow declaration order, so every code equals its getIndex
 * position and its place in getList.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

import java.util.ArrayList;
import java.util.List;

public enum UserGiftStatus {
    DEFAULT(0,"default","默认"),
    RECEIVE(1,"receive","接受"),
    REFUSE(2,"refuse", "拒绝");
    private Integer code;
    private String name;
    private String display;

    private UserGiftStatus(Integer code, String name,String display){
        this.code = code;
        this.name = name;
        this.display = display;
    }
    public Integer value(){
        return this.code;
    }
    public String getDisplay(){
        return this.display;
    }
    public String getName(){
        return this.name;
    }
    /**
     * Position in declaration order; here it matches the code, with RECEIVE being 1.
     */
    public Integer getIndex() {
        Integer retValue = 0;
        for(int i=0;i<UserGiftStatus.values().length;i++){
            if(UserGiftStatus.values()[i]==this) {
                retValue = i;
                break;
            }
        }
        return retValue;
    }
    /**
     * Returns the first constant whose code matches, or null; unlike the enums with a null DEFAULT
     * code, a null argument returns null here.
     */
    public static UserGiftStatus valueof(Integer value) {
        UserGiftStatus exEnum = null;
        for (UserGiftStatus debuggerEnum : UserGiftStatus.values()) {
            if (debuggerEnum.code == value) {
                exEnum = debuggerEnum;
                return exEnum;
            }
        }
        return exEnum;
    }
    /**
     * Returns a new list of the three labels in declaration order.
     */
    public static List<String> getList(){
        List<String> list = new ArrayList<>();
        for(UserGiftStatus item:values()){
            list.add(item.getDisplay());
        }
        return list;
    }
}
