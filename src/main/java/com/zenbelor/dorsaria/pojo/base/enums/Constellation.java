/*
 * Maps zodiac signs between a stored Integer code, a lowercase key and a Chinese display label.
 * DEFAULT comes first with a null code, so each real sign's declaration position is one more than
 * its code. getList and getIndex both follow declaration order.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

import java.util.ArrayList;
import java.util.List;

/**
 * 星座
 */
public enum Constellation {
    DEFAULT(null, "default", "未知"),
    BAIYANG(0, "baiyang", "白羊座"),
    JINNIU(1, "jinniu", "金牛座"),
    SHUANGZI(2, "shuangzi", "双子座"),
    JUXIE(3, "JUXIE", "巨蟹座"),
    SHIZI(4, "shizi", "狮子座"),
    CHUNV(5, "chunv", "处女座"),
    TIANPING(6, "tianping", "天秤座"),
    TIANXIE(7, "tianxie", "天蝎座"),
    SHESHOU(8, "sheshou", "射手座"),
    MOXIE(9, "moxie", "摩蝎座"),
    SHUIPING(10, "shuiping", "水瓶座"),
    SHUANGYU(11, "shuangyu", "双鱼座");

    private Integer code;
    private String name;
    private String display;

    Constellation(Integer code, String name, String display) {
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
     * Returns the constant's position in values(), the same as ordinal(); for example, BAIYANG
     * (code 0) gives 1, which is its slot in getList.
     */
    public Integer getIndex() {
        Integer index = 0;
        for (int i = 0; i < Constellation.values().length; i++) {
            if (Constellation.values()[i] == this) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Returns the first constant whose code equals type by ==; a null type matches DEFAULT, and an
     * unmatched value returns null.
     */
    public static Constellation valueof(Integer type) {
        for (Constellation item : values()) {
            if (item.code == type) {
                return item;
            }
        }
        return null;
    }

    public static List<String> getList(){
        List<String> list = new ArrayList<String>();
        for (Constellation item : values()) {
            list.add(item.getDisplay());
        }
        return list;
    }
}
