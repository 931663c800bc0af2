/*
 * Carries one UserSetting beside the Response status values. The constructors forward only to
 * Response, so the setting must be attached through setUserSetting before it is read.
 */
package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.UserSetting;

/**
 * 用户设置查询回复
 * 
 * @Package com.zenbelor.dorsaria.pojo.user.responses
 * @ClassName QueryUserSettingResponse
 */
public class QueryUserSettingResponse extends Response {

	/**
	 * Has no initializer, so it is null after either constructor. The getter returns the very
	 * object the setter stored.
	 */
	private UserSetting userSetting;

	public QueryUserSettingResponse() {

		super();
	}

	public QueryUserSettingResponse(String sessionToken, String transactionID, String status,
			String responseStatusMessage, String serverDate) {
		super(sessionToken, transactionID, status, responseStatusMessage, serverDate);
	}

	public UserSetting getUserSetting() {
		return userSetting;
	}

	public void setUserSetting(UserSetting userSetting) {
		this.userSetting = userSetting;
	}

}
