package com.zenbelor.dorsaria.pojo.account.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

/**请求-创建或获取订单号
 */
public class CreateOrderRequest extends Request{
	
	private Long productId;//产品Id

	public CreateOrderRequest(){
		
	}
	
	public CreateOrderRequest(String sessionId, String requestId, String clientId,
			String clientVersion) {
		super(sessionId, requestId, clientId, clientVersion);
	}

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}
}
