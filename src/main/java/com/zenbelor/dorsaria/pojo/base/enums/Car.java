/*
 * Car-ownership states plus an unknown DEFAULT that has a null code. Because DEFAULT is declared
 * first, codes run one behind positions: BUYINNEED has code 2 and index 3. valueof maps codes back
 * to constants, and getList gives labels in declaration order.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

import java.util.ArrayList;
import java.util.List;

public enum Car {

    DEFAULT(null,"default","未知"),
    NOTBUYED(0,"notbuyed","暂未购车"),
    BUYED(1,"buyed","已购车"),
    BUYINNEED(2,"buyinneed","需要时购买")

    ;

    /**
     * DEFAULT is the only constant with a null code; the others use 0 to 2.
     */
    private Integer code;
    private String name;
    private String display;

    Car(Integer code,String name,String display){
        this.code = code;
        this.name = name;
        this.display = display;
    }

    public Integer value(){
        return this.code;
    }

    public String getName(){
        return name;
    }

    public String getDisplay(){
        return display;
    }

    /**
     * Declaration position rather than the code, e.g. NOTBUYED is at 1 with code 0.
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
     * The first constant whose code matches: null gives DEFAULT, 1 gives BUYED, and an unknown
     * code such as 3 gives null.
     */
    public static Car valueof(Integer code){
        for(Car car : values()){
            if(car.code == code){
                return car;
            }
        }
        return null;
    }

    /**
     * Four labels with the unknown label at position 0, so the list index matches getIndex, not
     * value().
     */
    public static List<String> getList(){
        List<String> list = new ArrayList<>();
        for(Car car:values()){
            list.add(car.getDisplay());
        }
        return list;
    }

}
