package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.DorsariaLoginRegistInfo;

/**
 * 用户登陆回复
 * 
 * @Package com.zenbelor.dorsaria.pojo.user.responses
 * @ClassName DorsariaLoginResponse
 */
public class DorsariaLoginResponse extends Response {

	/**
	 * Null after either constructor. The same DorsariaLoginRegistInfo type is carried by the
	 * register and OAuth responses, so a change to that type affects all of them.
	 */
	private DorsariaLoginRegistInfo dorsariaLoginRegistInfo;

	public DorsariaLoginResponse() {

		super();
	}

	public DorsariaLoginResponse(String sessionToken, String transactionID, String status,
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
