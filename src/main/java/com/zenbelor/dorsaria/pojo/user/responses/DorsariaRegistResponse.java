package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.DorsariaLoginRegistInfo;

/**
 * 用户注册回复
 * 
 * @Package com.zenbelor.dorsaria.pojo.user.responses
 * @ClassName DorsariaRegistResponse
 */
public class DorsariaRegistResponse extends Response {

	/**
	 * Stays null unless setDorsariaLoginRegistInfo is called; the status-only constructor does not
	 * fill it. Its type is shared with the login and OAuth responses.
	 */
	private DorsariaLoginRegistInfo dorsariaLoginRegistInfo;

	public DorsariaRegistResponse() {

		super();
	}

	public DorsariaRegistResponse(String sessionToken, String transactionID, String status,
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
