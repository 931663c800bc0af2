/*
 * Hobby choices, each with a numeric code from 0 to 9, a key and a Chinese label, plus DEFAULT
 * with a null code for an unknown value. Lookup by code and the label-list and index helpers
 * follow the same pattern as the other profile enums in this package.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

import java.util.ArrayList;
import java.util.List;

public enum Hobby{
	DEFAULT(null, "default","未知"),
	MUSIC(0,"music","K歌听音乐"),
	MOVIE(1,"movie", "看电影电视剧"),
	READING(2,"reading", "阅读"),
	SHOPPING(3,"shopping", "逛街购物"),
	GIM(4,"gim", "运动健身"),
	TOURISM(5, "tourism","摄影旅行"),
	COSMETOLOGY(6, "cosmetology","化妆美容"),
	FOOD(7, "food", "美食"),
	SLEEP(8, "sleep", "睡觉"),
	GAME(9, "game", "玩游戏");

	private Integer code;
	private String name;
    private String display;
    
    private Hobby(Integer code,String name,String display) {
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
     * Returns the position in declaration order. Because DEFAULT comes first, the position is one
     * more than the code: MUSIC has code 0 and index 1.
     */
    public Integer getIndex() {
    	for(int i=0;i<Hobby.values().length;i++) {
    		if (Hobby.values()[i]==this) return i;
    	}
		return 0;
	}

    public static Hobby valueof(Integer code) {
        for (Hobby status : values()) {
            if (status.code==code) {
                return status;
            }
        }
        return null;
    }
    
    public static List<String> getList(){
    	List<String> list=new ArrayList<String>();
    	for (Hobby status : values()) {
    		list.add(status.getDisplay());
        }
		return list;
    	
    }
}
