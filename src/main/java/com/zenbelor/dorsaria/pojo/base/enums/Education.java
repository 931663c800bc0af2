/*
 * Maps education levels between an Integer code, a lowercase key and a Chinese label. DEFAULT is
 * declared first with a null code, so each other level's position in getList and getIndex is one
 * more than its code.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

import java.util.ArrayList;
import java.util.List;

/**
 * 学历:Education
 */
public enum Education {
    DEFAULT(null, "default", "未知"),
    ZHONGZHUAN(0, "zhongzhuan", "中专或相当学历"),
    DAZHUAN(1, "dazhuan", "大专"),
    BENKE(2, "benke", "本科"),
    SHUANGXUESHI(3, "shuangxueshi", "双学士"),
    SHUOSHI(4, "shuoshi", "硕士"),
    BOSHI(5, "boshi", "博士"),
    BOSHIHOU(6, "boshihou", "博士后");

    private Integer code;
    private String name;
    private String display;

    Education(Integer code, String name, String display) {
        this.code = code;
        this.name = name;
        this.display = display;
    }


    public Integer value() {
        return code;
    }

    public String getDisplay() {
        return display;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the declaration position, equal to ordinal(); for example, BENKE with code 2 returns
     * 3.
     */
    public Integer getIndex() {
        Integer index = 0;
        for (int i = 0; i < Education.values().length; i++) {
            if (Education.values()[i] == this) {
                index = i;
                break;
            }
        }
        return index;
    }


    /**
     * Scans the constants comparing code with type by ==; null matches DEFAULT, and no match gives
     * null.
     */
    public static Education valueof(Integer type) {
        for (Education item : values()) {
            if (item.code == type) {
                return item;
            }
        }
        return null;
    }

    public static List<String> getList(){
        List<String> list = new ArrayList<String>();
        for (Education item : values()) {
            list.add(item.getDisplay());
        }
        return list;
    }
}
