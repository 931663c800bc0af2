/*
 * Lists religious beliefs as a numeric code, a pinyin key and a Chinese label. DEFAULT has a null
 * code for unknown, and the rest take codes 0 to 15 in declaration order. valueof maps a stored
 * code back to a constant, while getIndex and getList both follow declaration order, so list
 * positions and indexes agree.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

import java.util.ArrayList;
import java.util.List;

public enum Religion {
    DEFAULT(null,"default","未知"),
    WU(0,"wu","无宗教信仰"),
    DASHENGFOJIAOXIANZHONG(1,"dashengfojiaoxianzhong","大乘佛教显宗"),
    DASHENGFOJIAOMIZHONG(2,"dashengfojiaomizhong","大乘佛教密宗"),
    XIAOSHENGFOJIAO(3,"xiaoshengfojiao","小乘佛教"),
    DAOJIAO(4,"daojiao","道教"),
    YUJIAO(5,"yujiao","儒教"),
    JIDUJIAOTIANZHUJIAO(6,"jidujiaotianzhujiao","基督教天主教派"),
    JIDUJIAODONGZHENGJIAO(7,"jidujiaodongzhengjiao","基督教东正教派"),
    JIDUJIAOXINJIAO(8,"jidujiaoxinjiao","基督教新教派"),
    YOUTAIJIAO(9,"youtaijiao","犹太教"),
    YISILANJIAOSHENYE(10,"yisilanjiaoshenye","伊斯兰教什叶派"),
    YISILANJIAOXUNNI(11,"yisilanjiaoxunni","伊斯兰教逊尼派"),
    YINDUJIAO(12,"yindujiao","印度教"),
    SHENDAO(13,"shendao","神道教"),
    SAMANJIAO(14,"samanjiao","萨满教"),
    OTHER(15,"other","其他宗教信仰");
    /**
     * Null only for DEFAULT.
     */
    private Integer code;
    private String name;
    private String display;
    private Religion(Integer code, String name,String display){
        this.code = code;
        this.name = name;
        this.display = display;
    }
    public Integer value(){
        return this.code;
    }
    public String getName() {
        return this.name;
    }
    public String getDisplay() {
        return this.display;
    }
    /**
     * Declaration position rather than code: WU has code 0 but index 1, and OTHER has code 15 but
     * index 16.
     */
    public Integer getIndex() {
        Integer retValue = 0;
        for(int i=0;i<Religion.values().length;i++){
            if(Religion.values()[i]==this) {
                retValue = i;
                break;
            }
        }
        return retValue;
    }
    /**
     * Returns the first constant whose code matches, otherwise null; passing null yields DEFAULT
     * since its code is null.
     */
    public static Religion valueof(Integer value) {
        Religion exEnum = null;
        for (Religion debuggerEnum : Religion.values()) {
            if (debuggerEnum.code == value) {
                exEnum = debuggerEnum;
                return exEnum;
            }
        }
        return exEnum;
    }
    /**
     * Returns a new list of 17 labels in declaration order, starting with DEFAULT's.
     */
    public static List<String> getList(){
        List<String> list = new ArrayList<>();
        for(Religion item:values()) {
            list.add(item.getDisplay());
        }
        return list;
    }
}
