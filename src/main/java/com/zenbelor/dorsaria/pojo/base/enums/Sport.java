/*
 * Lists sports as a code, a key and a Chinese label. DEFAULT has a null code for unknown, and the
 * others use codes 0 to 12 in declaration order. valueof maps a stored code back to a constant;
 * getIndex and getList use declaration order, so a list position equals the matching index.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

import java.util.ArrayList;
import java.util.List;

public enum Sport {
    DEFAULT(null, "default","未知"),
    PHYSICAL(0, "physical","体能训练"),
    GIM(1,"gim","健身"),
    SWIMMING(2, "swimming","游泳"),
    BADMINTON(3,"badminton","羽毛球"),
    PINGPANG(4,"pingpang", "乒乓球"),
    TENISBALL(5,"tenisball", "网球"),
    BASKETBALL(6, "basketball","篮球"),
    FOOTBALL(7,"football","足球"),
    GOLF(8, "golf","高尔夫"),
    BAOLINGBALL(9,"baolingball","保龄球"),
    TABLETENNIS(10,"tabletennis", "台球"),
    SKI(11, "ski","滑雪"),
    WUSHU(12, "wushu","武术");
    /**
     * Null only for DEFAULT.
     */
    private Integer code;
    private String name;
    private String display;
    private Sport(Integer code,String name,String display){
        this.code = code;
        this.name = name;
        this.display = display;
    }
    public Integer value(){
        return this.code;
    }
    public String getName(){
        return this.name;
    }
    public String getDisplay(){
        return this.display;
    }
    /**
     * Returns the declaration position, which is code + 1 for every constant except DEFAULT: GIM
     * has code 1 and index 2.
     */
    public Integer getIndex() {
        Integer retValue = 0;
        for(int i=0;i<Sport.values().length;i++){
            if(Sport.values()[i]==this) {
                retValue = i;
                break;
            }
        }
        return retValue;
    }
    /**
     * Returns the first constant whose code matches, or null; a null argument matches DEFAULT's
     * null code.
     */
    public static Sport valueof(Integer value) {
        Sport exEnum = null;
        for (Sport debuggerEnum : Sport.values()) {
            if (debuggerEnum.code == value) {
                exEnum = debuggerEnum;
                return exEnum;
            }
        }
        return exEnum;
    }
    /**
     * Returns a new list of 14 labels, DEFAULT's first.
     */
    public static List<String> getList() {
        List<String> list = new ArrayList<>();
        for (Sport item : values()) {
            list.add(item.getDisplay());
        }
        return list;
    }
}
