package com.zenbelor.dorsaria.pojo.album.model;

import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;

import java.io.Serializable;

public class UserAlbumRemark implements Serializable {

    private Long id;
    private Long albumid;
    private String username;
    private String content;
    private String time;
    private UserCoreInfo userCoreInfo;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAlbumid() {
        return albumid;
    }

    public void setAlbumid(Long albumid) {
        this.albumid = albumid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public UserCoreInfo getUserCoreInfo() {
        return userCoreInfo;
    }

    public void setUserCoreInfo(UserCoreInfo userCoreInfo) {
        this.userCoreInfo = userCoreInfo;
    }
}
