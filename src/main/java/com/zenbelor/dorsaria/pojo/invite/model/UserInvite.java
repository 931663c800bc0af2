package com.zenbelor.dorsaria.pojo.invite.model;

import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;

import java.io.Serializable;

public class UserInvite implements Serializable {

	private Long id;
	private String sourceUsername;
	private String targetUsername;
	private Integer type;
	private String invitetime;
	private String content;
	private String desci;
	private Integer status;
	private Integer payStatus;
	private String createtime;
	private UserCoreInfo userCoreInfo;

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

	public String getTargetUsername() {
		return targetUsername;
	}

	public void setTargetUsername(String targetUsername) {
		this.targetUsername = targetUsername;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getInvitetime() {
		return invitetime;
	}

	public void setInvitetime(String invitetime) {
		this.invitetime = invitetime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDesci() {
		return desci;
	}

	public void setDesci(String desci) {
		this.desci = desci;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(Integer payStatus) {
		this.payStatus = payStatus;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public UserCoreInfo getUserCoreInfo() {
		return userCoreInfo;
	}

	public void setUserCoreInfo(UserCoreInfo userCoreInfo) {
		this.userCoreInfo = userCoreInfo;
	}
}
