/*
 * Housing situations, each with a code from 0 to 7, a key and a Chinese label, plus DEFAULT with a
 * null code for unknown. Callers resolve stored codes with valueof and fill pickers from getList,
 * whose order matches getIndex.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

import java.util.ArrayList;
import java.util.List;

public enum House{
	DEFAULT(null, "default","未知"),
	NOTBUYED(0,"notbuyed","暂未购房"),
	BUYED(1,"buyed","已购房"),
	RENTWITHPERSON(2,"rentwithperson","与人合租"),
	RENTBYMYSELF(3,"rentbymyself","独自租房"),
	LIVEWITHFAMILY(4, "livewithfamily","与父母同住"),
	LIVEWITHFRIENDS(5, "livewithfriends","住亲朋家"),
	LIVEWITHUNIT(6, "livewithunit","住单位房"),
	BUYINNEED(7, "buyinneed","需要时购买");

	private Integer code;
    private String name;
    private String display;
    
    private House(Integer code,String name,String display) {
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
    
    public String getDisplay() {
		return display;
	}
    
    public Integer getIndex() {
    	for(int i=0;i<House.values().length;i++) {
    		if (House.values()[i]==this) return i;
    	}
		return 0;
	}
    /**
     * Returns the first constant whose code is == to the argument, or null if none is. A null
     * argument matches DEFAULT, whose code is null.
     */
    public static House valueof(Integer code) {
        for (House status : values()) {
            if (status.code==code) {
                return status;
            }
        }
        return null;
    }
    
    /**
     * Labels come in declaration order with DEFAULT's 未知 first, so list row i belongs to the
     * constant whose getIndex is i.
     */
    public static List<String> getList(){
    	List<String> list=new ArrayList<String>();
    	for (House status : values()) {
    		list.add(status.getDisplay());
        }
		return list;
    	
    }
}
