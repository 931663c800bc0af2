/*
 * Blood types A, B, AB and O, plus an unknown DEFAULT with a null code. DEFAULT is declared first,
 * so each code is one less than its position: AB has code 2 and index 3. getList follows
 * declaration order, matching getIndex rather than the code.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

import java.util.ArrayList;
import java.util.List;

public enum Blood {

    DEFAULT(null,"default","未知"),
    A(0,"a","A型"),
    B(1,"b","B型"),
    AB(2,"ab","AB型"),
    O(3,"o","O型")
    ;

    /**
     * Null for DEFAULT only; A through O hold 0 to 3.
     */
    private Integer code;
    private String name;
    private String display;

    Blood(Integer code,String name,String display){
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

    /**
     * Declaration position: DEFAULT 0, A 1, O 4.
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
     * valueof(null) matches DEFAULT because both codes are null, valueof(2) gives AB, and an
     * unmatched code such as 4 gives null.
     */
    public static Blood valueof(Integer code){
        for(Blood blood : values()){
            if(blood.code == code){
                return blood;
            }
        }
        return null;
    }

    public String getDisplay(){
        return display;
    }

    /**
     * Returns five labels with the unknown label first, so list index i corresponds to the
     * constant with getIndex i.
     */
    public static List<String> getList(){
        List<String> list = new ArrayList<>();
        for(Blood blood:values()){
            list.add(blood.getDisplay());
        }
        return list;
    }

}
