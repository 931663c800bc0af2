package com.zenbelor.dorsaria.pojo.user.model;

import java.io.Serializable;

public class DorsariaUserCoreInfo implements Serializable {

	private String username;
	private String nickName;
	private Integer age;
	private Integer sex;
	private Integer province;
	private Integer city;
	private Integer height;
	private String headurl;
	private Double longitude;
	private Double latitude;
	private String confession;
	private Integer isOnline;
	private String selfSign;
	private String album;
	private Integer isVerifyPhone;
	private Integer sinaBlogStatus;
	private Integer qqBlogStatus;
	private Integer charm;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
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

	public Integer getHeight() {
		return height;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}

	public String getHeadurl() {
		return headurl;
	}

	public void setHeadurl(String headurl) {
		this.headurl = headurl;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public String getConfession() {
		return confession;
	}

	public void setConfession(String confession) {
		this.confession = confession;
	}

	public Integer getIsOnline() {
		return isOnline;
	}

	public void setIsOnline(Integer isOnline) {
		this.isOnline = isOnline;
	}

	public String getSelfSign() {
		return selfSign;
	}

	public void setSelfSign(String selfSign) {
		this.selfSign = selfSign;
	}

	public String getAlbum() {
		return album;
	}

	public void setAlbum(String album) {
		this.album = album;
	}

	public Integer getIsVerifyPhone() {
		return isVerifyPhone;
	}

	public void setIsVerifyPhone(Integer isVerifyPhone) {
		this.isVerifyPhone = isVerifyPhone;
	}

	public Integer getSinaBlogStatus() {
		return sinaBlogStatus;
	}

	public void setSinaBlogStatus(Integer sinaBlogStatus) {
		this.sinaBlogStatus = sinaBlogStatus;
	}

	public Integer getQqBlogStatus() {
		return qqBlogStatus;
	}

	public void setQqBlogStatus(Integer qqBlogStatus) {
		this.qqBlogStatus = qqBlogStatus;
	}

	public Integer getCharm() {
		return charm;
	}

	public void setCharm(Integer charm) {
		this.charm = charm;
	}
}
