/*
 * Client platforms, each with a numeric code, a key equal to the constant name and a display
 * label. Unlike Age, Blood and Car, the DEFAULT here has code 0 rather than null. As a result, the
 * codes 0 and 1 equal the declaration positions, and valueof(null) finds nothing.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

import java.util.ArrayList;
import java.util.List;

public enum ClientType {

    DEFAULT(0,"DEFAULT","默认"),
    IOS(1,"IOS","ios")

    ;

    /**
     * Never null; DEFAULT uses 0 and IOS uses 1.
     */
    private Integer code;
    private String name;
    private String display;

    ClientType(Integer code,String name,String display){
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
        return display;
    }

    /**
     * Same as the code for both constants: DEFAULT 0, IOS 1.
     */
    public Integer getIndex() {
        for(int i=0; i< values().length;i++){
            if(values()[i] == this){
                return i;
            }
        }
        return 0;
    }

    /**
     * valueof(1) returns IOS; because no code is null, valueof(null) returns null rather than
     * DEFAULT, and an unmatched code such as 2 also returns null.
     */
    public static ClientType valueof(Integer code){
        for(ClientType type : values()){
            if(type.code == code){
                return type;
            }
        }
        return null;
    }

    /**
     * Two labels in declaration order, with the default label first and the ios label second.
     */
    public static List<String> getList(){
        List<String> list = new ArrayList<>();
        for(ClientType type:values()){
            list.add(type.getDisplay());
        }
        return list;
    }

}
