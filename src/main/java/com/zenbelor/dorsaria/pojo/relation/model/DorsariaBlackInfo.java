package com.zenbelor.dorsaria.pojo.relation.model;

import java.io.Serializable;

public class DorsariaBlackInfo implements Serializable {

    private String username;
    private String headurl;
    private String nickName;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
