/*
 * Serializable bean for one blacklist pairing: a source user and a target user, each identified by
 * both a username and a numeric id, plus a record id and a creation time.
 */
package com.zenbelor.dorsaria.pojo.relation.model;

import java.io.Serializable;

public class UserBlacklist implements Serializable {

    /**
     * Boxed Long, so a record whose id was never set reads as null rather than zero.
     */
    private Long id;
    private String sourceUsername;
    private Long sourceUserid;
    private String targetUsername;
    private Long targetUserid;
    /**
     * Kept as plain text: no date format is parsed or checked here, and whatever string is set is
     * returned unchanged.
     */
    private String createtime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSourceUsername() {
        return sourceUsername;
    }

    public void setSourceUsername(String sourceUsername) {
        this.sourceUsername = sourceUsername;
    }

    public Long getSourceUserid() {
        return sourceUserid;
    }

    public void setSourceUserid(Long sourceUserid) {
        this.sourceUserid = sourceUserid;
    }

    public String getTargetUsername() {
        return targetUsername;
    }

    public void setTargetUsername(String targetUsername) {
        this.targetUsername = targetUsername;
    }

    public Long getTargetUserid() {
        return targetUserid;
    }

    public void setTargetUserid(Long targetUserid) {
        this.targetUserid = targetUserid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
