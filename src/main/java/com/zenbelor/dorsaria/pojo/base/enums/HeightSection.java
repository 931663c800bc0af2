/*
 * Height ranges used as a filter, each bounded by a start and an end code taken from the Height
 * scale, with a key and a label. DEFAULT has no bounds and means no limit.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

import java.util.ArrayList;
import java.util.List;

public enum HeightSection {
	DEFAULT(null,null, "default", "不限"),
	/**
	 * Bounds are Height codes: 11 is 160cm and 21 is 170cm, so each middle section spans ten
	 * codes. A null bound leaves that side open, and neighbouring sections share their boundary
	 * code.
	 */
	LESSTHANONESIXZERO(null,11, "lessthanonesixzero", "160cm以下"),
	ONESIXSEVEN(11,21, "onesixseven", "160cm-170cm"),
	ONESEVENEIGHT(21,31, "oneseveneight", "170cm-180cm"),
	MORETHANONEEIGHTZERO(31, null, "morethanoneeightzero", "180cm以上");
	
	private Integer codeStart;
	private Integer codeEnd;
    private String name;
    private String display;
    
    private HeightSection(Integer codeStart,Integer codeEnd, String name,String display) {
        this.codeStart = codeStart;
        this.codeEnd = codeEnd;
        this.name=name;
        this.display=display;
    }
    
	public Integer valueStart() {
		return this.codeStart;
	}
	
	public Integer valueEnd() {
		return this.codeEnd;
	}
    
    public String getDisplay() {
		return display;
	}
    
    public Integer getIndex() {
    	for(int i=0;i<HeightSection.values().length;i++) {
    		if (HeightSection.values()[i]==this) return i;
    	}
		return 0;
	}

    /**
     * Both bounds must match with ==. Passing two nulls returns DEFAULT, and any other miss
     * returns null.
     */
    public static HeightSection valueof(Integer codeStart,Integer codeEnd) {
        for (HeightSection status : values()) {
            if (status.codeStart==codeStart&&status.codeEnd==codeEnd) {
                return status;
            }
        }
        return null;
    }
    
    public static List<String> getList(){
    	List<String> list=new ArrayList<String>();
    	for (HeightSection status : values()) {
    		list.add(status.getDisplay());
        }
		return list;
    	
    }

}
