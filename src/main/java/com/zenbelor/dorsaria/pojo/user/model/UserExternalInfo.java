/*
 * Holds a user's extended profile: Integer codes for religion and profession, Integer flags for
 * marriage, children, house and car, and Strings for favourite sport, food, hobby and two contact
 * handles. The String fields start as "" rather than null. The qq and weixin setters turn null
 * into "", and the nine-argument constructor leaves qq and weixin at their "" defaults, so those
 * two getters never return null.
 */
package com.zenbelor.dorsaria.pojo.user.model;

import java.io.Serializable;

public class UserExternalInfo implements Serializable {

	/**
	 * Shares its serialVersionUID with DorsariaUserExternalInfo.
	 */
	private static final long serialVersionUID = -8688658321119227563L;

	// 宗教信仰
	private Integer religion;

	// 工作
	private Integer profession;

	// 是否已婚
	private Integer isMarry;

	// 是否有孩子
	private Integer isHasChild;

	// 是否拥有房产
	private Integer isHasHouse;

	// 是否拥有车
	private Integer isHasCar;

	// 喜欢的运动
	private String favorSport = "";

	// 喜欢的食物
	private String favorFood = "";

	// 爱好
	private String hobby = "";

	// qq号
	private String qq = "";

	// 微信号
	private String weixin = "";

	public UserExternalInfo() {
	}

	/**
	 * favorFood comes before favorSport in the parameter list, and both are Strings, so a call
	 * site that swaps them still compiles and stores each value in the other field.
	 */
	public UserExternalInfo(Integer religion, Integer profession, Integer isMarry, Integer isHasChild, Integer isHasHouse,
			Integer isHasCar, String favorFood, String favorSport, String hobby) {
		super();
		this.religion = religion;
		this.profession = profession;
		this.isMarry = isMarry;
		this.isHasChild = isHasChild;
		this.isHasHouse = isHasHouse;
		this.isHasCar = isHasCar;
		// Unlike setQq and setWeixin, these assignments accept null as given, so passing null here
		// replaces the "" default for food, sport or hobby.
		this.favorFood = favorFood;
		this.favorSport = favorSport;
		this.hobby = hobby;
	}

	public Integer getReligion() {
		return religion;
	}

	public void setReligion(Integer religion) {
		this.religion = religion;
	}

	public Integer getProfession() {
		return profession;
	}

	public void setProfession(Integer profession) {
		this.profession = profession;
	}

	public Integer getIsMarry() {
		return isMarry;
	}

	public void setIsMarry(Integer isMarry) {
		this.isMarry = isMarry;
	}

	public Integer getIsHasChild() {
		return isHasChild;
	}

	public void setIsHasChild(Integer isHasChild) {
		this.isHasChild = isHasChild;
	}

	public Integer getIsHasHouse() {
		return isHasHouse;
	}

	public void setIsHasHouse(Integer isHasHouse) {
		this.isHasHouse = isHasHouse;
	}

	public Integer getIsHasCar() {
		return isHasCar;
	}

	public void setIsHasCar(Integer isHasCar) {
		this.isHasCar = isHasCar;
	}

	public String getFavorFood() {
		return favorFood;
	}

	public void setFavorFood(String favorFood) {
		this.favorFood = favorFood;
	}

	public String getFavorSport() {
		return favorSport;
	}

	public void setFavorSport(String favorSport) {
		this.favorSport = favorSport;
	}

	public String getHobby() {
		return hobby;
	}

	public void setHobby(String hobby) {
		this.hobby = hobby;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		// Null maps to "", so setQq(null) followed by getQq() yields "" rather than null; any
		// non-null value, blank ones included, is stored unchanged.
		if (qq == null) {
			this.qq = "";
		} else {
			this.qq = qq;
		}
	}

	public String getWeixin() {
		return weixin;
	}

	public void setWeixin(String weixin) {
		// Same rule as setQq: a null weixin becomes "", and any other value is kept as passed.
		if (weixin == null) {
			this.weixin = "";
		} else {
			this.weixin = weixin;
		}
	}

}
