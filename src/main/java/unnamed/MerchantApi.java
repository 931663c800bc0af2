/*
 * Queries the app server for the list of restaurant merchants by POSTing a FoodMerchantListRequest
 * through the shared PostTemplate. It returns the parsed FoodMerchantListResponse, or an
 * error-coded response built by the template when the call fails.
 */
package unnamed;

import com.zenbelor.dorsaria.pojo.merchant.requests.FoodMerchantListRequest;
import com.zenbelor.dorsaria.pojo.merchant.responses.FoodMerchantListResponse;

import java.net.URI;

/**
 * 商家相关<br />
 */
public class MerchantApi {
	// 商家列表查询URL
	private static final String queryListUrl = "http://www.app-server.example:8081/merchant/queryList";

	private TemplateHolder.PostTemplate template = null;

	/**
	 * <p>
	 * 方法描述 : 构造函数<br />
	 */
	public MerchantApi() {
		template = TemplateHolder.getInstance();
	}

	/**
	 * <p>
	 * 方法描述 : 查询餐厅商家列表<br />
	 * 
	 * @param request
	 *            查询餐厅商家请求
	 * @return 查询餐厅商家结果
	 */
	public FoodMerchantListResponse doQueryList(FoodMerchantListRequest request) {
		FoodMerchantListResponse response = null;

		response = template.postForObject(URI.create(queryListUrl), request, FoodMerchantListResponse.class);

		return response;
	}
}
