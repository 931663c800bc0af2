package com.zenbelor.dorsaria.pojo.user.model;

import java.io.Serializable;

public class DorsariaHotestInfo implements Serializable {

	private String username;
	private String headurl;
	private Integer isVerifyPhone;
	private Integer isOnline;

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

	public Integer getIsVerifyPhone() {
		return isVerifyPhone;
	}

	public void setIsVerifyPhone(Integer isVerifyPhone) {
		this.isVerifyPhone = isVerifyPhone;
	}

	public Integer getIsOnline() {
		return isOnline;
	}

	public void setIsOnline(Integer isOnline) {
		this.isOnline = isOnline;
	}
}
