/*
 * Maps favorite cuisines between an Integer code, a lowercase key and a Chinese label, with OTHER
 * as the catch-all at code 22. DEFAULT is declared first with a null code, so every other
 * constant's position in getList and getIndex is its code plus one.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

import java.util.ArrayList;
import java.util.List;

/**
 * 喜欢的美食
 */
public enum Food {
    DEFAULT(null, "default", "未知"),
    BEIJINGCAI(0, "beijingcai", "北京菜"),
    LUCAI(1, "lucai", "鲁菜"),
    CHUANCAI(2, "chuancai", "川菜"),
    XIANGCAI(3, "xiangcai", "湘菜"),
    HUBEICAI(4, "hubeicai", "湖北菜"),
    JIANGZHECAI(5, "jiangzhecai", "江浙菜"),
    YUECAI(6, "yuecai", "粤菜"),
    DONGBEICAI(7, "dongbeicai", "东北菜"),
    QINGZHENCAI(8, "qingzhencai", "清真菜"),
    XIBEICA(9, "xibeicai", "西北菜"),
    YUNNANCAI(10, "yunnancai", "云南菜"),
    GUIZHOUCAI(11, "guizhoucai", "贵州菜"),
    SUCAI(12, "sucai", "素菜"),
    HUOGUO(13, "huoguo", "火锅"),
    HAIXIAN(14, "haixian", "海鲜"),
    XIAOCHIKUAICAN(15, "xiaochikuaican", "小吃快餐"),
    RIBENLIAOLI(16, "ribenliaoli", "日本料理"),
    HANGUOLIAOLI(17, "hanguoliaoli", "韩国料理"),
    DONGNANYACAI(18, "dongnanyacai", "东南亚菜"),
    XICAN(19, "xican", "西餐"),
    ZIZHUCAN(20, "zizhucan", "自助餐"),
    MIANBAOTIANDIAN(21, "mianbaotiandian", "面包甜点"),
    OTHER(22, "other", "其他");

    private Integer code;
    private String name;
    private String display;

    Food(Integer code, String name, String display) {
        this.code = code;
        this.name = name;
        this.display = display;
    }


    public Integer value() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDisplay() {
        return display;
    }

    /**
     * Walks values() until it reaches this constant and returns that position, the same as
     * ordinal(); for example, HUOGUO with code 13 returns 14.
     */
    public Integer getIndex() {
        Integer index = 0;
        for (int i = 0; i < Food.values().length; i++) {
            if (Food.values()[i] == this) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Returns the first constant whose code equals type by ==; null selects DEFAULT, and an
     * unknown code returns null.
     */
    public static Food valueof(Integer type) {
        for (Food item : values()) {
            if (item.code == type) {
                return item;
            }
        }
        return null;
    }

    /**
     * Builds a new list of labels in declaration order, 24 entries with "未知" at index 0, so
     * getList().get(x.getIndex()) is x's own label.
     */
    public static List<String> getList() {
        List<String> list = new ArrayList<String>();
        for (Food item : values()) {
            list.add(item.getDisplay());
        }
        return list;
    }


}
