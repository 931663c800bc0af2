/*
 * Height choices for a profile, each with a numeric code, a lowercase key and a Chinese label
 * shown to users. Codes run from 0 to 42 in one-centimetre steps from 150cm to 190cm, with
 * open-ended bands at both ends, and DEFAULT holds a null code for an unknown height. valueof
 * turns a stored code back into a constant. getList gives the labels in declaration order and
 * getIndex gives a constant's position in that list, so a picker's chosen row can be mapped back
 * to a constant.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

import java.util.ArrayList;
import java.util.List;

public enum Height{
	/**
	 * DEFAULT comes first, so every other constant's position in getList and getIndex is one
	 * higher than its code: ONEFIVEZERO has code 1 but index 2.
	 */
	DEFAULT(null, "default","未知"),
	LESSTHANONEFIVEZERO(0,"LESSTHANONEFIVEZERO" ,"150cm以下"),
	ONEFIVEZERO(1,"onefivezero","150cm"),
	ONEFIVEONE(2,"onefiveone","151cm"),
	ONEFIVETWO(3,"onefivetwo","152cm"),
	ONEFIVETHREE(4,"onefivethree","153cm"),
	ONEFIVEFOUR(5,"onefivefour","154cm"),
	ONEFIVEFIVE(6,"onefivefive","155cm"),
	ONEFIVESIX(7,"onefivesix","156cm"),
	ONEFIVESEVEN(8,"onefiveseven","157cm"),
	ONEFIVEEIGHT(9,"onefiveeight","158cm"),
	ONEFIVENINE(10,"onefivenine","159cm"),
	
	ONESIXZERO(11,"onesixzero","160cm"),
	ONESIXONE(12,"onesixone","161cm"),
	ONESIXTWO(13,"onesixtwo","162cm"),
	ONESIXTHREE(14,"onesixthree","163cm"),
	ONESIXFOUR(15,"onesixfour","164cm"),
	ONESIXFIVE(16,"onesixfive","165cm"),
	ONESIXSIX(17,"onesixsix","166cm"),
	ONESIXSEVEN(18,"onesixseven","167cm"),
	ONESIXEIGHT(19,"onesixeight","168cm"),
	ONESIXNINE(20,"onesixnine","169cm"),
	
	ONESEVENZERO(21,"onesevenzero" ,"170cm"),
	ONESEVENONE(22,"onesevenone" ,"171cm"),
	ONESEVENTWO(23,"oneseventwo" ,"172cm"),
	ONESEVENTHREE(24,"oneseventhree" ,"173cm"),
	ONESEVENFOUR(25,"onesevenfour" ,"174cm"),
	ONESEVENFIVE(26,"onesevenfive" ,"175cm"),
	ONESEVENSIX(27,"onesevensix" ,"176cm"),
	ONESEVENSEVEN(28,"onesevenseven" ,"177cm"),
	ONESEVENEIGHT(29,"oneseveneight" ,"178cm"),
	ONESEVENNINE(30,"onesevennine" ,"179cm"),
	
	ONEEIGHTZERO(31,"oneeightzero" ,"180cm"),
	ONEEIGHTONE(32,"oneeightone" ,"181cm"),
	ONEEIGHTTWO(33,"oneeighttwo" ,"182cm"),
	ONEEIGHTTHREE(34,"oneeightthree" ,"183cm"),
	ONEEIGHTFOUR(35,"oneeightfour" ,"184cm"),
	ONEEIGHTFIVE(36,"oneeightfive" ,"185cm"),
	ONEEIGHTSIX(37,"oneeightsix" ,"186cm"),
	ONEEIGHTSEVEN(38,"oneeightseven" ,"187cm"),
	ONEEIGHTEIGHT(39,"oneeighteight" ,"188cm"),
	ONEEIGHTNINE(40,"oneeightnine" ,"189cm"),
	ONENINEZERO(41,"oneninezero" ,"190cm"),
	
	MORETHANONENINEZERO(42,"morethanoneninezero" ,"190cm以上");
	
	private Integer code;
    private String name;
    private String display;
    
    private Height(Integer code,String name,String display) {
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
    
    /**
     * Scans values() for this constant and returns its position in declaration order. That
     * position equals the ordinal and the row of its label in getList.
     */
    public Integer getIndex() {
    	for(int i=0;i<Height.values().length;i++) {
    		if (Height.values()[i]==this) return i;
    	}
		return 0;
	}

    /**
     * Linear scan that compares each stored code to the argument with == and returns the first
     * hit. It returns null when nothing matches.
     */
    public static Height valueof(Integer code) {
        for (Height status : values()) {
            if (status.code==code) {
                return status;
            }
        }
        return null;
    }
    
    public static List<String> getList(){
    	List<String> list=new ArrayList<String>();
    	for (Height status : values()) {
    		list.add(status.getDisplay());
        }
		return list;
    	
    }

}
