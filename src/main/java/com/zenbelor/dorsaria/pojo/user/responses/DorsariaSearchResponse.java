package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.DorsariaSearchInfo;

import java.util.List;

/**
 * 搜索回复
 * 
 * @Package com.zenbelor.dorsaria.pojo.user.responses
 * @ClassName DorsariaSearchResponse
 */
public class DorsariaSearchResponse extends Response {

	/**
	 * Null until setDorsariaSearchInfos is called. The list is held by reference, so edits made to
	 * it after setting appear in this response too.
	 */
	private List<DorsariaSearchInfo> dorsariaSearchInfos;

	public DorsariaSearchResponse() {

		super();
	}

	public DorsariaSearchResponse(String sessionToken, String transactionID, String status,
			String responseStatusMessage, String serverDate) {
		super(sessionToken, transactionID, status, responseStatusMessage, serverDate);
	}

	public List<DorsariaSearchInfo> getDorsariaSearchInfos() {
		return dorsariaSearchInfos;
	}

	public void setDorsariaSearchInfos(List<DorsariaSearchInfo> dorsariaSearchInfos) {
		this.dorsariaSearchInfos = dorsariaSearchInfos;
	}

}
