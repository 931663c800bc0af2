/*
 * Holds a user's extended profile as a Serializable value bag. Integer codes cover blood, weight,
 * nation, constellation, education, income, religion, profession and the marriage, house and car
 * flags, while free-text Strings cover birthday, sport, food and hobby. Every field starts null,
 * and each getter returns exactly what its setter last stored, with no validation, conversion or
 * defaulting. There is only the implicit no-arg constructor, so callers fill the object one setter
 * at a time.
 */
package com.zenbelor.dorsaria.pojo.user.model;

import java.io.Serializable;

public class DorsariaUserExternalInfo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after recompiles;
	 * UserExternalInfo declares the same number.
	 */
	private static final long serialVersionUID = -8688658321119227563L;

	/**
	 * The Integer fields hold codes rather than text; null means unset, and no setter checks a
	 * range.
	 */
	private Integer blood;

	private Integer weight;

	private Integer nation;

	private Integer constellation;

	/**
	 * Birthday is kept as a String, not a date type, so its format is whatever the caller supplies
	 * and nothing here parses it.
	 */
	private String birthday;

	// 学历
	private Integer education;

	// 收入
	private Integer income;

	// 宗教信仰
	private Integer religion;

	// 工作
	private Integer profession;

	// 是否已婚
	private Integer isMarry;

	// 是否拥有房产
	private Integer isHasHouse;

	// 是否拥有车
	private Integer isHasCar;

	// 喜欢的运动
	private String favorSport;

	// 喜欢的食物
	private String favorFood;

	// 爱好
	private String hobby;

	public Integer getBlood() {
		return blood;
	}

	public void setBlood(Integer blood) {
		this.blood = blood;
	}

	public Integer getWeight() {
		return weight;
	}

	public void setWeight(Integer weight) {
		this.weight = weight;
	}

	public Integer getNation() {
		return nation;
	}

	public void setNation(Integer nation) {
		this.nation = nation;
	}

	public Integer getConstellation() {
		return constellation;
	}

	public void setConstellation(Integer constellation) {
		this.constellation = constellation;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public Integer getEducation() {
		return education;
	}

	public void setEducation(Integer education) {
		this.education = education;
	}

	public Integer getIncome() {
		return income;
	}

	public void setIncome(Integer income) {
		this.income = income;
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

}
