/*
 * Names the search modes, each with an int code, a lowercase key and a Chinese label. Declaration
 * order runs from code 5 down to 0, except that NEAREST (1) is declared before NEWEST (2).
 */
package com.zenbelor.dorsaria.pojo.base.enums;

public enum SearchType {
    CHARM(5, "charm","魅力"),
    RECOMMAND(4, "recommand","推荐"),
    HOTEST(3,"hotest","最热"),
    NEAREST(1, "nearest","最近"),
    NEWEST(2, "newest","最新"),
    CONDITION(0, "condition","条件搜索");
    private int code;
    private String name;
    private String display;
    private SearchType(int code, String name,String display){
        this.code = code;
        this.name = name;
        this.display = display;
    }
    public int value(){
        return this.code;
    }
    /**
     * Looks a mode up by its lowercase key rather than by code; an unknown key or null returns
     * null. It is an instance method, so it needs some constant to be called on.
     */
    public SearchType valueof(String value) {
        SearchType exEnum = null;
        for (SearchType debuggerEnum : SearchType.values()) {
            if (debuggerEnum.name.equals(value)) {
                exEnum = debuggerEnum;
                return exEnum;
            }
        }
        return exEnum;
    }
    public String getDisplay(){
        return this.display;
    }
}
