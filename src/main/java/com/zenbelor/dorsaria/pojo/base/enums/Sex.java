/*
 * Encodes sex as a nullable code, a key and a Chinese label. DEFAULT has a null code for unknown;
 * BOY has code 1 and GIRL code 0, so code order differs from declaration order.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

import java.util.ArrayList;
import java.util.List;

public enum Sex {
    DEFAULT(null, "default","未知"),
    BOY(1,"boy","男"),GIRL(0,"girl","女");
    private Integer code;
    private String name;
    private String display;
    private Sex(Integer code, String name,String display){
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
     * Returns the declaration position: DEFAULT 0, BOY 1, GIRL 2; for GIRL this differs from its
     * code 0.
     */
    public Integer getIndex() {
        Integer retValue = 0;
        for(int i=0;i<Sex.values().length;i++){
            if(Sex.values()[i]==this) {
                retValue = i;
                break;
            }
        }
        return retValue;
    }
    /**
     * Returns the first constant whose code matches, or null; a null argument returns DEFAULT.
     */
    public static Sex valueof(Integer value) {
        Sex exEnum = null;
        for (Sex debuggerEnum : Sex.values()) {
            if (debuggerEnum.code == value) {
                exEnum = debuggerEnum;
                return exEnum;
            }
        }
        return exEnum;
    }
    /**
     * Labels come out in declaration order, DEFAULT, BOY, GIRL, matching getIndex.
     */
    public static List<String> getList(){
        List<String> list = new ArrayList<>();
        for(Sex item:values()){
            list.add(item.getDisplay());
        }
        return list;
    }
}
