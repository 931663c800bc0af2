package com.zenbelor.dorsaria.pojo.invite.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.invite.model.BusinessInfo;

import java.util.List;

public class QueryBusinessInfoResponse extends Response {

	private List<BusinessInfo> businessInfos;

	public QueryBusinessInfoResponse() {
	}

	public QueryBusinessInfoResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
		super(sessionId, responseId, responseCode, responseMessage, serverVersion);
	}

	public List<BusinessInfo> getBusinessInfos() {
		return businessInfos;
	}

	public void setBusinessInfos(List<BusinessInfo> businessInfos) {
		this.businessInfos = businessInfos;
	}
}
