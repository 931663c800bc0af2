/*
 * Holds a list of strings called headurls next to the Response status values. Both constructors
 * reach only Response, so the list is attached afterwards through setHeadurls.
 */
package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.base.Response;

import java.util.List;

/**
 * 启动界面
 * @Package	com.zenbelor.dorsaria.pojo.user.responses	
 * @ClassName	DorsariaSplashResponse 
 */
public class DorsariaSplashResponse extends Response{
	
	/**
	 * Has no initializer, so it is null until setHeadurls runs. The list is kept by reference, not
	 * copied.
	 */
	private List<String> headurls;

	public DorsariaSplashResponse() {

		super();
	}

	public DorsariaSplashResponse(String sessionToken, String transactionID, String status,
			String responseStatusMessage, String serverDate) {
		super(sessionToken, transactionID, status, responseStatusMessage, serverDate);
	}
	
	

	public List<String> getHeadurls() {
		return headurls;
	}

	public void setHeadurls(List<String> headurls) {
		this.headurls = headurls;
	}
	

}
