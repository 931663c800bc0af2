/*
 * Lists gift categories, each with an Integer code and a Chinese label; ALL at code 0 is an
 * ordinary constant, not a null default. Because the codes run 0 to 10 in declaration order,
 * getIndex equals the code; for example, FLOWER gives 7.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼品类型
 */
public enum GiftCategory {
    ALL(0, "全部"),
    BIRTHDAY(1, "生日"),
    GONGZAI(2, "小公仔"),
    ANIMAL(3, "动物宝贝"),
    ORANGE(4, "饮料"),
    MOOD(5, "心情"),
    CHESS(6, "棋子"),
    FLOWER(7, "鲜花"),
    LUXURY(8, "奢侈品"),
    SUVENIOR(9, "纪念品"),
    JEWELRY(10, "首饰");
    private Integer code;
    private String display;

    GiftCategory(Integer code, String display) {
        this.code = code;
        this.display = display;
    }

    public Integer value() {
        return code;
    }

    public String getDisplay() {
        return display;
    }

    public Integer getIndex() {
        Integer index = 0;
        for (int i = 0; i < GiftCategory.values().length; i++) {
            if (GiftCategory.values()[i] == this) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Compares code with type by ==; null and unmatched values return null, since no constant has
     * a null code.
     */
    public static GiftCategory valueof(Integer type) {
        for (GiftCategory item : values()) {
            if (item.code == type) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns the labels in declaration order starting with "全部", so a label's list position
     * equals both its getIndex and its code.
     */
    public static List<String> getList() {
        List<String> list = new ArrayList<String>();
        for (GiftCategory item : values()) {
            list.add(item.getDisplay());
        }
        return list;
    }
}
