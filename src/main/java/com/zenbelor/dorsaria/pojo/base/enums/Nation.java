/*
 * Ethnic group choices with codes 0 to 10, where OTHER covers every group not listed, plus DEFAULT
 * with a null code for unknown. Helpers provide lookup by code, the label list, and each
 * constant's index in that list.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

import java.util.ArrayList;
import java.util.List;

public enum Nation{
	DEFAULT(null, "default","未知"),
	HAN(0,"han", "汉族"),
	ZANG(1,"zang", "藏族"),
	CHAOXIAN(2,"chaoxian", "朝鲜族"),
	MENGGU(3,"menggu", "蒙古族"),
	HUI(4,"hui", "回族"),
	MAN(5,"man", "满族"),
	WEIWUER(6,"weiwuer", "维吾尔族"),
	ZHUANG(7,"zhuang", "壮族"),
	LI(8,"li", "黎族"),
	MIAO(9,"miao", "苗族"),
	OTHER(10,"other", "其他民族");
	
	private Integer code;
    private String name;
    private String display;
    
    private Nation(Integer code,String name,String display) {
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
    
    /**
     * The index runs one above the code because DEFAULT comes first: HAN has code 0 and index 1,
     * and OTHER has code 10 and index 11.
     */
    public Integer getIndex() {
    	for(int i=0;i<Nation.values().length;i++) {
    		if (Nation.values()[i]==this) return i;
    	}
		return 0;
	}

    /**
     * Compares codes with == and returns the first hit, or null for an unknown code.
     */
    public static Nation valueof(Integer code) {
        for (Nation status : values()) {
            if (status.code==code) {
                return status;
            }
        }
        return null;
    }
    
    public static List<String> getList(){
    	List<String> list=new ArrayList<String>();
    	for (Nation status : values()) {
    		list.add(status.getDisplay());
        }
		return list;
    	
    }
}
