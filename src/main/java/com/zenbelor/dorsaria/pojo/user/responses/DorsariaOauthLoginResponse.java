/*
 * Carries one DorsariaLoginRegistInfo along with the status values kept by Response. The caller
 * builds it with either constructor, then attaches the info with setDorsariaLoginRegistInfo before
 * handing it back.
 */
package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.DorsariaLoginRegistInfo;

/**
 * @Package com.zenbelor.dorsaria.pojo.user.responses
 * @ClassName DorsariaOauthLoginResponse
 */
public class DorsariaOauthLoginResponse extends Response {

	/**
	 * Same shape as DorsariaOauthBindResponse and DorsariaLoginResponse: one DorsariaLoginRegistInfo
	 * field, null until setDorsariaLoginRegistInfo is called.
	 */
	private DorsariaLoginRegistInfo dorsariaLoginRegistInfo;

	/**
	 * Leaves the status values to Response's no-argument constructor, and the info stays null.
	 */
	public DorsariaOauthLoginResponse() {

		super();
	}

	public DorsariaOauthLoginResponse(String sessionToken, String transactionID, String status,
			String responseStatusMessage, String serverDate) {
		super(sessionToken, transactionID, status, responseStatusMessage, serverDate);
	}

	/**
	 * Returns the stored object itself, so changes made through the result show up in this
	 * response.
	 */
	public DorsariaLoginRegistInfo getDorsariaLoginRegistInfo() {
		return dorsariaLoginRegistInfo;
	}

	public void setDorsariaLoginRegistInfo(DorsariaLoginRegistInfo dorsariaLoginRegistInfo) {
		this.dorsariaLoginRegistInfo = dorsariaLoginRegistInfo;
	}

}
