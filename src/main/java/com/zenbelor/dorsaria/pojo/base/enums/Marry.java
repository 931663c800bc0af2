/*
 * Marital status choices with codes 0 to 2, each with a key and a label, plus DEFAULT with a null
 * code for unknown. valueof, getList and getIndex let stored codes and picker rows be converted
 * into each other.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

import java.util.ArrayList;
import java.util.List;

public enum Marry {
	DEFAULT(null, "default","未知"),
	NOTMARRY(0,"notmarry", "未婚"),
	DIVORCED(1,"divorced", "离异"),
	WIDOWED(2,"widowed", "丧偶");

	private Integer code;
    private String name;
    private String display;
    
    private Marry(Integer code,String name,String display) {
        this.code = code;
        this.name = name;
        this.display=display;
    }
    
    public Integer value() {
        return this.code;
    }
    
    public String getDisplay() {
		return display;
	}
    public String getName() {
		return this.name;
	}
         
    /**
     * Counts position in declaration order: DEFAULT 0, NOTMARRY 1, DIVORCED 2, WIDOWED 3. These
     * are the same rows that getList produces.
     */
    public Integer getIndex() {
    	for(int i=0;i<Marry.values().length;i++) {
    		if (Marry.values()[i]==this) return i;
    	}
		return 0;
	}

    /**
     * Compares each code with == and returns the first hit, or null when nothing matches.
     */
    public static Marry valueof(Integer code) {
        for (Marry status : values()) {
            if (status.code==code) {
                return status;
            }
        }
        return null;
    }
    
    public static List<String> getList(){
    	List<String> list=new ArrayList<String>();
    	for (Marry status : values()) {
    		list.add(status.getDisplay());
        }
		return list;
    	
    }
}
