package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.DorsariaLoginRegistInfo;

/**
 * @Package com.zenbelor.dorsaria.pojo.user.responses
 * @ClassName DorsariaOauthBindResponse
 */
public class DorsariaOauthBindResponse extends Response {

	/**
	 * Null until set. It shares the DorsariaLoginRegistInfo type with the login, register and OAuth
	 * login responses, so a change to that type reaches all four.
	 */
	private DorsariaLoginRegistInfo dorsariaLoginRegistInfo;

	public DorsariaOauthBindResponse() {

		super();
	}

	public DorsariaOauthBindResponse(String sessionToken, String transactionID, String status,
			String responseStatusMessage, String serverDate) {
		super(sessionToken, transactionID, status, responseStatusMessage, serverDate);
	}

	public DorsariaLoginRegistInfo getDorsariaLoginRegistInfo() {
		return dorsariaLoginRegistInfo;
	}

	public void setDorsariaLoginRegistInfo(DorsariaLoginRegistInfo dorsariaLoginRegistInfo) {
		this.dorsariaLoginRegistInfo = dorsariaLoginRegistInfo;
	}

}
