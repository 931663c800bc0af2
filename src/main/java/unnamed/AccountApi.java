/*
 * Client for five account endpoints on the main host: product query, account info query and
 * update, and order create and update. Each public method posts its request object unchanged to
 * one fixed URL through the restClient set in the constructor. It returns whatever postForObject
 * yields, typed as that endpoint's response class. Nothing is checked or cached between calls, so
 * they can be made in any order.
 */
package unnamed;

import com.zenbelor.dorsaria.pojo.account.requests.CreateOrderRequest;
import com.zenbelor.dorsaria.pojo.account.requests.QueryAccountInfoRequest;
import com.zenbelor.dorsaria.pojo.account.requests.QueryProductRequest;
import com.zenbelor.dorsaria.pojo.account.requests.UpdateAccountInfoRequest;
import com.zenbelor.dorsaria.pojo.account.requests.UpdateOrderRequest;
import com.zenbelor.dorsaria.pojo.account.responses.CreateOrderResponse;
import com.zenbelor.dorsaria.pojo.account.responses.QueryAccountInfoResponse;
import com.zenbelor.dorsaria.pojo.account.responses.QueryProductResponse;
import com.zenbelor.dorsaria.pojo.account.responses.UpdateAccountInfoResponse;
import com.zenbelor.dorsaria.pojo.account.responses.UpdateOrderResponse;

import java.net.URI;

public class AccountApi {
	/**
	 * Each URL is joined once, at class load, from ApiHosts.MAIN_HOST and a fixed path, so
	 * changing that host constant moves every endpoint here.
	 */
	private static final String ACCOUNT_QUERY_URL = ApiHosts.MAIN_HOST+"/account/query";
	private static final String ACCOUNT_UPDATE_URL = ApiHosts.MAIN_HOST+"/account/update";
	
	private static final String ACCOUNT_CREATE_ORDER_URL = ApiHosts.MAIN_HOST+"/account/createOrder";
	private static final String ACCOUNT_QUERY_PRODUCT_URL = ApiHosts.MAIN_HOST+"/account/queryProduct";
	/**
	 * This path sits below the /account/update path that ACCOUNT_UPDATE_URL holds; doUpdateOrder
	 * and doUpdateAccountInfo each post to their own constant, so the two must not be swapped.
	 */
	private static final String ACCOUNT_UPDATE_ORDER_URL = ApiHosts.MAIN_HOST+"/account/update/order";
	
	private TemplateHolder.PostTemplate restClient = null;
	
	/**
	 * Every method dereferences restClient, so it is set here, before any call can run.
	 */
	public AccountApi() {
		restClient = TemplateHolder.getInstance();
	}
	
	/**
	 * 商品查询
	 * @param 商品查询Request 
	 * @return 商品查询Response
	 */	
	public QueryProductResponse doQueryProduct(QueryProductRequest request) {
		QueryProductResponse response = restClient.postForObject(URI.create(ACCOUNT_QUERY_PRODUCT_URL), request, QueryProductResponse.class);
		return response;
	}
	
	/**
	 * 账号信息查询
	 * @param 账号信息查询Request 
	 * @return 账号信息查询Response
	 */	
	public QueryAccountInfoResponse doQueryAccountInfo(QueryAccountInfoRequest request) {
		QueryAccountInfoResponse response = restClient.postForObject(URI.create(ACCOUNT_QUERY_URL), request, QueryAccountInfoResponse.class);
		return response;
	}
	
	/**
	 * 创建订单
	 * @param 创建订单Request 
	 * @return 创建订单Response
	 */	
	public CreateOrderResponse doCreateOrder(CreateOrderRequest request) {
		CreateOrderResponse response = restClient.postForObject(URI.create(ACCOUNT_CREATE_ORDER_URL), request, CreateOrderResponse.class);
		return response;
	}
	
	/**
	 * 更新订单
	 * @param 更新订单Request 
	 * @return 更新订单Response
	 */	
	public UpdateOrderResponse doUpdateOrder(UpdateOrderRequest request) {
		UpdateOrderResponse response = restClient.postForObject(URI.create(ACCOUNT_UPDATE_ORDER_URL), request, UpdateOrderResponse.class);
		return response;
	}
	
	/**
	 * 账号信息更新
	 * @param request 账号更新Request
	 * @return Response  账号更新Response  
	 */
	public UpdateAccountInfoResponse doUpdateAccountInfo(UpdateAccountInfoRequest request) {
		UpdateAccountInfoResponse response = restClient.postForObject(URI.create(ACCOUNT_UPDATE_URL), request, UpdateAccountInfoResponse.class);	
		return response;
	}

}
