/*
 * Income bands in yuan, each with a code from 0 to 4, a key and a Chinese label, plus DEFAULT with
 * a null code for unknown. Like the other profile enums, it offers lookup by code, a label list
 * and each constant's index in that list.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

import java.util.ArrayList;
import java.util.List;

public enum Income{
	DEFAULT(null, "default","未知"),
	/**
	 * Bands rise from 2000元以下 to 20000元以上. Boundary amounts such as 5000 appear in two
	 * neighbouring labels, so these constants do not settle which band holds an exact boundary.
	 */
	LESSTHANTWOTHOUSAND(0,"lessthantwothousand", "2000元以下"),
	TWOTOFIVETHOUSAND(1,"twotofivethousand", "2000-5000元"),
	FIVETHOUSANDTOONEWAN(2,"fivethousandtoonewan", "5000-10000元"),
	ONEWANTOTWOWAN(3,"onewantotwowan", "10000-20000元"),
	MORETHANTWOWAN(4,"morethantwowan", "20000元以上");
	
	private Integer code;
    private String name;
    private String display;
    
    private Income(Integer code,String name,String display) {
        this.code = code;
        this.name = name;
        this.display=display;
    }
    
    public Integer value() {
        return this.code;
    }
    
    public String getName() {
		return this.name;
	}
    
    public Integer getIndex() {
    	for(int i=0;i<Income.values().length;i++) {
    		if (Income.values()[i]==this) return i;
    	}
		return 0;
	}

    /**
     * Compares stored codes with == and returns the first match, or null if none matches.
     */
    public static Income valueof(Integer code) {
        for (Income status : values()) {
            if (status.code==code) {
                return status;
            }
        }
        return null;
    }
    
    public String getDisplay() {
		return display;
	}
    
    public static List<String> getList(){
    	List<String> list=new ArrayList<String>();
    	for (Income status : values()) {
    		list.add(status.getDisplay());
        }
		return list;
    	
    }
}
