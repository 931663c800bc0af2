/*
 * Third-party login providers with codes 0 and 1. The second constructor argument is a label, and
 * getDisplay returns it.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

public enum OauthType {
    QQ(0,"QQ第三方登录"),
    SINA(1,"sina第三方登录"),
    ;

    private Integer code;
    private String name;
    
    private OauthType(Integer code,String name) {
        this.code = code;
        this.name = name;
    }
    
    public Integer value() {
        return this.code;
    }

    public String getDisplay() {
		return name;
	}

}
