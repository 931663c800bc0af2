package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.DorsariaNearestInfo;

import java.util.List;

/**
 * 附近的人查询回复
 * 
 * @Package com.zenbelor.dorsaria.pojo.user.responses
 * @ClassName DorsariaNearestResponse
 */
public class DorsariaNearestResponse extends Response {

	/**
	 * Stored and returned as the same list object, so edits by whoever passed it in remain visible
	 * here. Null until setDorsariaNearestInfos runs.
	 */
	private List<DorsariaNearestInfo> dorsariaNearestInfos;

	public DorsariaNearestResponse() {

		super();
	}

	public DorsariaNearestResponse(String sessionToken, String transactionID, String status,
			String responseStatusMessage, String serverDate) {
		super(sessionToken, transactionID, status, responseStatusMessage, serverDate);
	}

	public List<DorsariaNearestInfo> getDorsariaNearestInfos() {
		return dorsariaNearestInfos;
	}

	public void setDorsariaNearestInfos(List<DorsariaNearestInfo> dorsariaNearestInfos) {
		this.dorsariaNearestInfos = dorsariaNearestInfos;
	}


}
