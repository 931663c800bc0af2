package com.zenbelor.dorsaria.pojo.user.model;

import java.io.Serializable;

public class UserDynamic implements Serializable {

	private String type;
	private String content;
	private String lastUpdateTimeDistance;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLastUpdateTimeDistance() {
		return lastUpdateTimeDistance;
	}

	public void setLastUpdateTimeDistance(String lastUpdateTimeDistance) {
		this.lastUpdateTimeDistance = lastUpdateTimeDistance;
	}
}
