package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.DorsariaHotestInfo;

import java.util.List;

/**
 * 最热榜单
 * 
 * @Package com.zenbelor.dorsaria.pojo.user.responses
 * @ClassName DorsariaHotestResponse
 */
public class DorsariaHotestResponse extends Response {

	/**
	 * Kept by reference and null until setDorsariaHotestInfos is called. A caller that keeps the
	 * list can still change what this response holds.
	 */
	private List<DorsariaHotestInfo> dorsariaHotestInfos;

	public DorsariaHotestResponse() {

		super();
	}

	public DorsariaHotestResponse(String sessionToken, String transactionID, String status,
			String responseStatusMessage, String serverDate) {
		super(sessionToken, transactionID, status, responseStatusMessage, serverDate);
	}

	public List<DorsariaHotestInfo> getDorsariaHotestInfos() {
		return dorsariaHotestInfos;
	}

	public void setDorsariaHotestInfos(List<DorsariaHotestInfo> dorsariaHotestInfos) {
		this.dorsariaHotestInfos = dorsariaHotestInfos;
	}

}
