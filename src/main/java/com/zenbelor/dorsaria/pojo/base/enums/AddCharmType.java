/*
 * Profile actions that earn charm points. Each constant pairs a key identical to its constant name
 * with display text stating the reward.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

public enum AddCharmType {

    HEADURL("HEADURL","上传头像，奖励魅力值：4"),
    PHONE("PHONE","验证手机号码，奖励魅力值：5"),
    PERCENTAGE("PERCENTAGE","个人资料完整度达到80%，奖励魅力值：1"),
    ALBUM("ALBUM","相册上传1张照片，奖励魅力值：1"),
    QQBLOG("QQBLOG","绑定腾讯微薄，奖励魅力值：1"),
    SINABLOG("SINABLOG","绑定新浪微薄，奖励魅力值：1"),
    GIFT("GIFT","首次礼物，奖励魅力值：5")
    ;

    private String name;
    private String display;

    AddCharmType(String name,String display){
        this.name = name;
        this.display = display;
    }

    public String getDisplay(){
        return display;
    }

    public String getName(){
        return name;
    }

    /**
     * Linear search for this constant's position in declaration order, the same value ordinal()
     * gives: HEADURL is 0, GIFT is 6.
     */
    public Integer getIndex() {
        for(int i=0; i< values().length;i++){
            if(values()[i] == this){
                return i;
            }
        }
        return 0;
    }

}
