package com.zenbelor.dorsaria.pojo.user.model;

import java.io.Serializable;

public class UserSetting implements Serializable {

	private Integer systemMsg;
	private Integer lookMe;
	private Integer defaultHead;
	private Integer charmLimit;

	public Integer getSystemMsg() {
		return systemMsg;
	}

	public void setSystemMsg(Integer systemMsg) {
		this.systemMsg = systemMsg;
	}

	public Integer getLookMe() {
		return lookMe;
	}

	public void setLookMe(Integer lookMe) {
		this.lookMe = lookMe;
	}

	public Integer getDefaultHead() {
		return defaultHead;
	}

	public void setDefaultHead(Integer defaultHead) {
		this.defaultHead = defaultHead;
	}

	public Integer getCharmLimit() {
		return charmLimit;
	}

	public void setCharmLimit(Integer charmLimit) {
		this.charmLimit = charmLimit;
	}
}
