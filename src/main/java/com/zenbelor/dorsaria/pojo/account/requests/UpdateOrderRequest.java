package com.zenbelor.dorsaria.pojo.account.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

/**请求-更新订单状态
 */
public class UpdateOrderRequest extends Request{
	
	private String transNo;//订单号
	
	private String verifyString;//验签串

	public UpdateOrderRequest(){
		
	}
	
	public UpdateOrderRequest(String sessionId, String requestId, String clientId,
			String clientVersion) {
		super(sessionId, requestId, clientId, clientVersion);
	}

	public String getTransNo() {
		return transNo;
	}

	public void setTransNo(String transNo) {
		this.transNo = transNo;
	}

	public String getVerifyString() {
		return verifyString;
	}

	public void setVerifyString(String verifyString) {
		this.verifyString = verifyString;
	}
}
