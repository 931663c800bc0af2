/*
 * Client for the gift endpoints of the app server. It lists gifts and gift categories, reads and
 * updates a user's gift settings and gift list, and sends a gift. Every method wraps one POST
 * through the shared PostTemplate, which writes the request as JSON and binds the reply to that
 * method's own response class. Calls keep no state beyond the template and need no order. Failures
 * do not throw: they return a freshly built response holding a CodeDictionary error code and
 * message, or null.
 */
package unnamed;

import com.zenbelor.dorsaria.pojo.gift.requests.QueryGiftCategoryRequest;
import com.zenbelor.dorsaria.pojo.gift.requests.QueryGiftRequest;
import com.zenbelor.dorsaria.pojo.gift.requests.QueryGiftSettingRequest;
import com.zenbelor.dorsaria.pojo.gift.requests.QueryUserGiftRequest;
import com.zenbelor.dorsaria.pojo.gift.requests.SendGiftRequest;
import com.zenbelor.dorsaria.pojo.gift.requests.UpdateGiftSettingRequest;
import com.zenbelor.dorsaria.pojo.gift.requests.UpdateUserGiftRequest;
import com.zenbelor.dorsaria.pojo.gift.responses.QueryGiftCategoryResponse;
import com.zenbelor.dorsaria.pojo.gift.responses.QueryGiftResponse;
import com.zenbelor.dorsaria.pojo.gift.responses.QueryGiftSettingResponse;
import com.zenbelor.dorsaria.pojo.gift.responses.QueryUserGiftResponse;
import com.zenbelor.dorsaria.pojo.gift.responses.SendGiftResponse;
import com.zenbelor.dorsaria.pojo.gift.responses.UpdateGiftSettingResponse;
import com.zenbelor.dorsaria.pojo.gift.responses.UpdateUserGiftResponse;

import java.net.URI;

/**
 * 礼物相关<br />
 */
public class GiftApi {
	// 礼物查询URL
	private static final String queryGiftUrl = "http://www.app-server.example:8081/gift/queryGift";
	// 礼物类型查询URL
	private static final String queryGiftCategoryUrl = "http://www.app-server.example:8081/gift/queryGiftCategory";
	// 个人礼物设置查询URL
	private static final String queryGiftSettingUrl = "http://www.app-server.example:8081/gift/queryGiftSetting";
	// 个人礼物查询URL
	private static final String queryUserGiftUrl = "http://www.app-server.example:8081/gift/queryUserGift";
	// 赠送礼物URL
	private static final String sendGiftUrl = "http://www.app-server.example:8081/gift/send";
	// 个人礼物设置更新URL
	private static final String updateGiftSettingUrl = "http://www.app-server.example:8081/gift/updateGiftSetting";
	// 个人礼物更新URL
	private static final String updateUserGiftUrl = "http://www.app-server.example:8081/gift/updateUserGift";

	/**
	 * Shared PostTemplate fetched from TemplateHolder in the constructor; it holds the one
	 * RestTemplate and the error handling that replaces exceptions.
	 */
	private TemplateHolder.PostTemplate template = null;

	/**
	 * <p>
	 * 方法描述 : 构造函数<br />
	 */
	public GiftApi() {
		template = TemplateHolder.getInstance();
	}

	/**
	 * <p>
	 * 方法描述 : 查询礼物<br />
	 * 
	 * @param request
	 *            查询礼物请求
	 * @return 查询礼物结果
	 */
	public QueryGiftResponse doQueryGift(QueryGiftRequest request) {
		QueryGiftResponse response = null;

		// The class argument decides the reply's type. On a 4xx status, for instance, the template
		// returns a new QueryGiftResponse whose code is the client-error code, instead of
		// throwing.
		response = template.postForObject(URI.create(queryGiftUrl), request, QueryGiftResponse.class);

		return response;
	}

	/**
	 * <p>
	 * 方法描述 : 查询礼物类别<br />
	 * 
	 * @param request
	 *            查询礼物类别请求
	 * @return 查询礼物类别结果
	 */
	public QueryGiftCategoryResponse doQueryGiftCategory(QueryGiftCategoryRequest request) {
		QueryGiftCategoryResponse response = null;

		response = template.postForObject(URI.create(queryGiftCategoryUrl), request, QueryGiftCategoryResponse.class);

		return response;
	}

	/**
	 * <p>
	 * 方法描述 : 查询用户礼物设置<br />
	 * 
	 * @param request
	 *            查询用户礼物设置请求
	 * @return 查询用户礼物设置结果
	 */
	public QueryGiftSettingResponse doQueryGiftSetting(QueryGiftSettingRequest request) {
		QueryGiftSettingResponse response = null;

		response = template.postForObject(URI.create(queryGiftSettingUrl), request, QueryGiftSettingResponse.class);

		return response;
	}

	/**
	 * <p>
	 * 方法描述 : 查询用户礼物列表<br />
	 * 
	 * @param request
	 *            查询用户礼物列表请求
	 * @return 查询用户礼物列表结果
	 */
	public QueryUserGiftResponse doQueryUserGift(QueryUserGiftRequest request) {
		QueryUserGiftResponse response = null;

		response = template.postForObject(URI.create(queryUserGiftUrl), request, QueryUserGiftResponse.class);

		return response;
	}

	/**
	 * <p>
	 * 方法描述 : 赠送礼物<br />
	 * 
	 * @param request
	 *            赠送礼物请求
	 * @return 赠送礼物结果
	 */
	public SendGiftResponse doSendGift(SendGiftRequest request) {
		SendGiftResponse response = null;

		// An I/O failure, such as a timeout while waiting for the reply, is reported as the
		// resource-error code, which by itself does not say whether the server already handled the
		// gift.
		response = template.postForObject(URI.create(sendGiftUrl), request, SendGiftResponse.class);

		return response;
	}

	/**
	 * <p>
	 * 方法描述 : 更新用户礼物设置<br />
	 * 
	 * @param request
	 *            更新用户礼物设置请求
	 * @return 更新用户礼物设置结果
	 */
	public UpdateGiftSettingResponse doUpdateGiftSetting(UpdateGiftSettingRequest request) {
		UpdateGiftSettingResponse response = null;

		// The update methods follow the same pattern as the queries: one POST, the reply parsed
		// into the method's own response class, and the request's id copied onto it when the reply
		// has none.
		response = template.postForObject(URI.create(updateGiftSettingUrl), request, UpdateGiftSettingResponse.class);

		return response;
	}

	/**
	 * <p>
	 * 方法描述 : 更新用户礼物<br />
	 * 
	 * @param request
	 *            更新用户礼物请求
	 * @return 更新用户礼物结果
	 */
	public UpdateUserGiftResponse doUpdateUserGift(UpdateUserGiftRequest request) {
		UpdateUserGiftResponse response = null;

		response = template.postForObject(URI.create(updateUserGiftUrl), request, UpdateUserGiftResponse.class);

		return response;
	}
}
