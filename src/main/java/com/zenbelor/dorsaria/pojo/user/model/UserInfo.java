/*
 * Aggregates a user's core info, external info and album list into one view object. The only
 * constructor needs the core and external parts, and getAlbums returns null until setAlbums is
 * called.
 */
package com.zenbelor.dorsaria.pojo.user.model;

import com.zenbelor.dorsaria.pojo.album.model.UserAlbum;

import java.util.List;

public class UserInfo {

	private UserCoreInfo userCoreInfo;

	private UserExternalInfo userExternalInfo;

	/**
	 * setAlbums stores the given list reference as is, so later changes to that list show through
	 * getAlbums.
	 */
	private List<UserAlbum> albums;

	public UserInfo(UserCoreInfo userCoreInfo, UserExternalInfo userExternalInfo) {
		super();
		this.userCoreInfo = userCoreInfo;
		this.userExternalInfo = userExternalInfo;
	}

	public UserCoreInfo getUserCoreInfo() {
		return userCoreInfo;
	}

	public void setUserCoreInfo(UserCoreInfo userCoreInfo) {
		this.userCoreInfo = userCoreInfo;
	}

	public UserExternalInfo getUserExternalInfo() {
		return userExternalInfo;
	}

	public void setUserExternalInfo(UserExternalInfo userExternalInfo) {
		this.userExternalInfo = userExternalInfo;
	}

	public List<UserAlbum> getAlbums() {
		return albums;
	}

	public void setAlbums(List<UserAlbum> albums) {
		this.albums = albums;
	}

}
