/*
 * Age brackets from 16 up to over 55, plus an unknown DEFAULT, each with a numeric code, a
 * lower-case key and a display label. Codes are offset from declaration position because DEFAULT
 * comes first with a null code: ONESIX has code 0 but index 1. valueof maps a code back to its
 * constant, while getList returns the labels in declaration order, so list positions match
 * getIndex rather than value().
 */
package com.zenbelor.dorsaria.pojo.base.enums;

import java.util.ArrayList;
import java.util.List;

public enum Age {

    DEFAULT(null,"default","未知"),
    ONESIX(0,"onesix","16岁"),
    ONESEVEN(1,"oneseven","17岁"),
    ONEEIGHT(2,"oneeight","18岁"),
    ONENINE(3,"onenine","19岁"),
    TWOZERO(4,"twozero","20岁"),
    TWOONE(5,"twoone","21岁"),
    TWOTWO(6,"twotwo","22岁"),
    TWOTHREE(7,"twothree","23岁"),
    TWOFOUR(8,"twofour","24岁"),
    TWOFIVE(9,"twofive","25岁"),
    TWOSIX(10,"twosix","26岁"),
    TWOSEVEN(11,"twoseven","27岁"),
    TWOEIGHT(12,"twoeight","28岁"),
    TWONINE(13,"twonine","29岁"),
    THREEZERO(14,"threezero","30岁"),
    THREEONE(15,"threeone","31岁"),
    THREETWO(16,"threetwo","32岁"),
    THREETHREE(17,"threethree","33岁"),
    THREEFOUR(18,"threefour","34岁"),
    THREEFIVE(19,"threefive","35岁"),
    THREESIX(20,"threesix","36岁"),
    THREESEVEN(21,"threeseven","37岁"),
    THREEEIGHT(22,"threeeight","38岁"),
    THREENINE(23,"threenine","39岁"),
    FOURZERO(24,"fourzero","40岁"),
    FOURONE(25,"fourone","41岁"),
    FOURTWO(26,"fourtwo","42岁"),
    FOURTHREE(27,"fourthree","43岁"),
    FOURFOUR(28,"fourfour","44岁"),
    FOURFIVE(29,"fourfive","45岁"),
    FOURSIX(30,"foursix","46岁"),
    FOURSEVEN(31,"fourseven","47岁"),
    FOUREIGHT(32,"foureight","48岁"),
    FOURNINE(33,"fournine","49岁"),
    FIVEZERO(34,"fivezero","50岁"),
    FIVEONE(35,"fiveone","51岁"),
    FIVETWO(36,"fivetwo","52岁"),
    FIVETHREE(37,"fivethree","53岁"),
    FIVEFOUR(38,"fivefour","54岁"),
    FIVEFIVE(39,"fivefive","55岁"),
    MORETHANFIVEFIVE(40,"morethanfivefive","55岁以上")
    ;

    /**
     * Null only for DEFAULT; every other constant holds a code from 0 to 40.
     */
    private Integer code;
    private String name;
    private String display;

    Age(Integer code,String name,String display){
        this.code = code;
        this.name = name;
        this.display = display;
    }

    /**
     * Returns null for DEFAULT, so unboxing the result into an int fails for that constant.
     */
    public Integer value(){
        return this.code;
    }

    public String getDisplay(){
        return display;
    }

    /**
     * Returns the declaration position, which is one more than the code for every non-default
     * constant: TWOONE is at 6 while its code is 5.
     */
    public Integer getIndex() {
        for(int i=0; i< values().length;i++){
            if(values()[i] == this){
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the first constant whose code matches. valueof(null) yields DEFAULT because its code
     * is null, valueof(5) gives TWOONE, and a code matching nothing, such as 41, gives null.
     */
    public static Age valueof(Integer code){
        for(Age age : values()){
            if(age.code == code){
                return age;
            }
        }
        return null;
    }

    /**
     * Holds 42 labels, starting with the unknown label, so entry i belongs to the constant whose
     * getIndex is i; for example, entry 6 is the 21-year label.
     */
    public static List<String> getList(){
        List<String> list = new ArrayList<>();
        for(Age age:values()){
            list.add(age.getDisplay());
        }
        return list;
    }

    public String getName(){
        return name;
    }

}
