/*
 * Says who pays for an invitation, the user or the other party, with an int code, a key and a
 * Chinese label. Two valueof overloads look a constant up by key or by code.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

public enum WhoInviteType {
    IINVITE(0,"iinvite","我请"),
    YOUINVITE(1,"youinvite","对方请");
    private int code;
    private String name;
    private String display;
    private WhoInviteType(int code,String name,String display){
        this.code = code;
        this.name = name;
        this.display = display;
    }
    public int value(){
        return this.code;
    }
    /**
     * Matches by key, so "iinvite" gives IINVITE; an unknown key or null returns null.
     */
    public static WhoInviteType valueof(String value) {
        WhoInviteType exEnum = null;
        for (WhoInviteType debuggerEnum : WhoInviteType.values()) {
            if (debuggerEnum.name.equals(value)) {
                exEnum = debuggerEnum;
                return exEnum;
            }
        }
        return exEnum;
    }
    /**
     * Matches by the int code, 0 for IINVITE and 1 for YOUINVITE; any other number returns null.
     */
    public static WhoInviteType valueof(int value) {
        WhoInviteType exEnum = null;
        for (WhoInviteType debuggerEnum : WhoInviteType.values()) {
            if (debuggerEnum.code == value) {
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
