/*
 * Lists occupation categories, each with a numeric code, a lowercase key and a Chinese display
 * label. DEFAULT has a null code and marks an unknown value, while the other constants take codes
 * 0 to 26 in declaration order. valueof turns a stored code back into a constant, getIndex gives a
 * constant's position, and getList gives the labels in that same order, so a position in the list
 * matches getIndex.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

import java.util.ArrayList;
import java.util.List;

public enum Profession {
    DEFAULT(null, "default","未知"),
    STUDENT(0,"student", "在校学生"),
    COMPUTER(1,"computer","计算机/互联网/电子/通信"),
    MARKET(2,"market","市场拓展/公关/商务/销售/贸易"),
    CLIENTSERVICE(3,"clientservice","客户服务/技术支持"),
    HUMANRESOURCE(4,"humanresource", "人力资源/行政/后勤"),
    HIGHMANAGE(5,"highmanage", "高级管理"),
    PRODUCT(6, "product","生产/加工/制造"),
    QUALITYCONTROL(7,"qualitycontrol","质控/安检"),
    MECHANIC(8,"mechanic","工程机械/技工"),
    STATISTICS(9,"statistics","财会/审计/统计"),
    FINANCE(10,"finance","金融/证券/投资/保险"),
    ESTATE(11,"estate","房地产/装修/物业"),
    WARE(12,"ware","仓储/物流/交通/运输"),
    SERVICE(13,"service","服务业"),
    EDUCATION(14,"education","教育/培训/咨询/顾问/法律"),
    ACADEMIC(15,"academic","学术/科研/设计/创意"),
    DINING(16,"dining","餐饮/旅游"),
    ENERGY(17,"energy","能源/化工"),
    MEDICAL(18,"medical","医疗/护理/保健/美容"),
    BIOLOGICAL(19,"biological","生物/制药/医疗器械"),
    SPORT(20,"sport","体育工作者"),
    TRANSLATION(21,"translation","翻译"),
    POLICE(22,"police","公务员/国家干部/警察"),
    OWNERS(23,"owners","私营业主"),
    AGRICULTURE(24,"agriculture","农/林/牧/渔业"),
    FREEDOM(25,"freedom","自由职业者"),
    OTHER(26,"other","其他");
    /**
     * Null only for DEFAULT; every other constant has a code from 0 to 26.
     */
    private Integer code;
    private String name;
    private String display;
    private Profession(Integer code, String name,String display){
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
    public String getDisplay(){
        return this.display;
    }

    /**
     * Gives the position, not the code: DEFAULT is 0 and STUDENT is 1 though STUDENT's code is 0,
     * so every non-default constant has index = code + 1.
     */
    public Integer getIndex() {
        Integer retValue = 0;
        for(int i=0;i<Profession.values().length;i++){
            if(Profession.values()[i]==this) {
                retValue = i;
                break;
            }
        }
        return retValue;
    }
    /**
     * Walks the constants in declaration order and returns the first whose code matches, or null
     * if none does; a null argument returns DEFAULT, whose code is null.
     */
    public static Profession valueof(Integer value) {
        Profession exEnum = null;
        for (Profession debuggerEnum : Profession.values()) {
            if (debuggerEnum.code == value) {
                exEnum = debuggerEnum;
                return exEnum;
            }
        }
        return exEnum;
    }
    /**
     * Builds a new list of 28 labels with DEFAULT's first, so getList().get(p.getIndex()) is
     * p.getDisplay().
     */
    public static List<String> getList(){
        List<String> list = new ArrayList<>();
        for(Profession item:values()){
            list.add(item.getDisplay());
        }
        return list;
    }
}
