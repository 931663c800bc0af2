/*
 * Lists the kinds of profile-update activity; each code repeats its constant name and msg is the
 * Chinese phrase describing the action.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

public enum DynamicType {
    ALBUM("ALBUM", "上传了相册"),
    VCR("VCR", "上传了VCR视频"),
    CONFESSION("CONFESSION", "更新了个人独白"),
    SELF_SIGN("SELF_SIGN", "更新了个性签名");

    DynamicType(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

}
