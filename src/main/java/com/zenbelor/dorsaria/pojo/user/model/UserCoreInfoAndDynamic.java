/*
 * Pairs a user's core info with a user dynamic so both travel as one Serializable object; each
 * part is set independently and stays null until its setter runs.
 */
package com.zenbelor.dorsaria.pojo.user.model;

import java.io.Serializable;

public class UserCoreInfoAndDynamic implements Serializable {

	private UserCoreInfo userCoreInfo;
	private UserDynamic userDynamic;

	public UserCoreInfo getUserCoreInfo() {
		return userCoreInfo;
	}

	public void setUserCoreInfo(UserCoreInfo userCoreInfo) {
		this.userCoreInfo = userCoreInfo;
	}

	public UserDynamic getUserDynamic() {
		return userDynamic;
	}

	public void setUserDynamic(UserDynamic userDynamic) {
		this.userDynamic = userDynamic;
	}

}
