/*
 * Direction filter for an invite list (all, sent or received). Each key is spelled exactly like
 * its constant's name, and getList returns the labels in declaration order.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

import java.util.ArrayList;
import java.util.List;

public enum InviteType {
    ALL("ALL","全部"),
    SEND("SEND","发起"),
    RECIEVE("RECIEVE","接收")
    ;

    private String name;
    private String display;
    
    private InviteType(String name,String display) {
        this.name = name;
        this.display=display;
    }
    
    public String getName() {
		return this.name;
	}

    public String getDisplay() {
		return display;
	}
    
    public static List<String> getList(){
    	List<String> list=new ArrayList<String>();
    	for (InviteType status : values()) {
    		list.add(status.getDisplay());
        }
		return list;
    	
    }

}
