/*
 * Three review states, each with a code, a lower-case key and a display label. Codes 0 to 2 equal
 * the declaration positions, so value() and getIndex agree, and getList positions line up with
 * both.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

import java.util.ArrayList;
import java.util.List;

public enum AuditStatus {

    NOTAUDIT(0,"notaudit","未审核"),
    PASS(1,"pass","已审核"),
    REFUSE(2,"refuse","已拒绝")
    ;

    /**
     * Never null here, unlike the DEFAULT entries in the other enums.
     */
    private Integer code;
    private String name;
    private String display;

    AuditStatus(Integer code,String name,String display){
        this.code = code;
        this.name = name;
        this.display = display;
    }

    public Integer value(){
        return this.code;
    }

    public String getDisplay(){
        return display;
    }

    public String getName(){
        return name;
    }

    /**
     * Scans values() for this constant and returns its position: NOTAUDIT 0, PASS 1, REFUSE 2.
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
     * No constant has a null code, so valueof(null) returns null, as does an out-of-range code
     * such as 3; valueof(1) gives PASS.
     */
    public static AuditStatus valueof(Integer code){
        for(AuditStatus type : values()){
            if(type.code == code){
                return type;
            }
        }
        return null;
    }

    /**
     * Labels in declaration order, so index 2 is the label for REFUSE, whose code is also 2.
     */
    public static List<String> getList(){
        List<String> list = new ArrayList<>();
        for(AuditStatus type:values()){
            list.add(type.getDisplay());
        }
        return list;
    }
}
