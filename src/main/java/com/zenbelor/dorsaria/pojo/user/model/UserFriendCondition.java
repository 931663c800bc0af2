/*
 * Describes a wanted friend by a height range, province, city, education and marital status, with
 * the same fields as DorsariaUserFriendCondition. The values are Integer codes, and null means
 * unset. The full constructor sets all six at once, while the empty constructor leaves them null.
 */
package com.zenbelor.dorsaria.pojo.user.model;

import java.io.Serializable;

public class UserFriendCondition implements Serializable {

	/**
	 * Same value as DorsariaUserFriendCondition's serialVersionUID.
	 */
	private static final long serialVersionUID = -4409546082792725759L;

	// 起始身高
	private Integer startHeight;

	// 结束身高
	private Integer endHeight;

	// 省/市/区
	private Integer province;

	// 市
	private Integer city;

	// 学历
	private Integer education;

	// 婚姻状态
	private Integer marry;

	public UserFriendCondition() {
	}

	public UserFriendCondition(Integer startHeight, Integer endHeight, Integer province, Integer city, Integer education,
			Integer marry) {
		super();
		// There is no null check and no ordering check between the bounds, so a caller passing 160
		// and null gets exactly that stored.
		this.startHeight = startHeight;
		this.endHeight = endHeight;
		this.province = province;
		this.city = city;
		this.education = education;
		this.marry = marry;
	}

	public Integer getStartHeight() {
		return startHeight;
	}

	public void setStartHeight(Integer startHeight) {
		this.startHeight = startHeight;
	}

	public Integer getEndHeight() {
		return endHeight;
	}

	public void setEndHeight(Integer endHeight) {
		this.endHeight = endHeight;
	}

	public Integer getProvince() {
		return province;
	}

	public void setProvince(Integer province) {
		this.province = province;
	}

	public Integer getCity() {
		return city;
	}

	public void setCity(Integer city) {
		this.city = city;
	}

	public Integer getEducation() {
		return education;
	}

	public void setEducation(Integer education) {
		this.education = education;
	}

	public Integer getMarry() {
		return marry;
	}

	public void setMarry(Integer marry) {
		this.marry = marry;
	}

}
